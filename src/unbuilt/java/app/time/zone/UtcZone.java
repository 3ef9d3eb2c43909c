/*
 * Fixed UTC time zone: every offset is zero and both conversions return the timestamp unchanged,
 * so the instant passed in never changes a result.
 */
package app.time.zone;

/**
 * Implements a Utc TimeZone.
 */
public final class UtcZone extends BaseZone {

    /** Serialization lock */
    public static final long serialVersionUID = -3513011772763289092L;

    /** A singleton instance */
    public static final BaseZone UTC = new UtcZone();

    public UtcZone() {
        super("UTC");
    }

    @Override
    public boolean equals(Object object) {
        // Any UtcZone equals any other, so the shared UTC instance and newly built ones compare
        // equal.
        return (object instanceof UtcZone);
    }

    @Override
    public int hashCode() {
        // Every instance passes "UTC" to the base constructor, so equal objects hash alike.
        return getID().hashCode();
    }

    @Override
    public boolean isFixed() {
        return true;
    }

    @Override
    public String getName(long timestamp) {
        return "UTC";
    }

    @Override
    public int getOffset(long timestamp) {
        return 0;
    }

    @Override
    public long convertUtcToLocal(long timestamp) {
        // Zero offset makes local and UTC time the same instant.
        return timestamp;
    }

    @Override
    public int getStandardOffset(long timestamp) {
        return 0;
    }

    @Override
    public int getOffsetFromLocal(long timestamp) {
        return 0;
    }

    @Override
    public long convertLocalToUtc(long timestamp) {
        return timestamp;
    }

}
