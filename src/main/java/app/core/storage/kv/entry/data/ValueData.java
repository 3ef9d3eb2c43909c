/*
 * Plain data holder that pairs a string value with an int code and an absolute expiry time, which
 * is set once when the object is constructed.
 */
package app.core.storage.kv.entry.data;

public class ValueData {
    public String value;
    public int code;
    /**
     * Expiry is in epoch milliseconds; 86400000 is 24 × 60 × 60 × 1000.
     */
    public long expiresAt;

    public ValueData(String xValue, int xCode) {
        value = xValue;
        code = xCode;
        // Expires one day after creation
        expiresAt = System.currentTimeMillis() + 86400000L;
    }

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expiresAt +
                '}';
    }
}
