/*
 * Static helpers that look up the ValueStore for a context and read from it, returning false or
 * null when no store is found.
 */
package app.core.storage.value.cache;

import android.content.Context;

public class ValueCache {
    public static boolean hasValue(Context context) {
        ValueStore tStore = ValueStore.getStore(context);
        if (tStore == null)
            return false;

        return ValueStore.isValid();
    }

    /**
     * A null result may mean no store exists or that the store returned null.
     */
    public static String getValue(Context context) {
        ValueStore tStore = ValueStore.getStore(context);
        if (tStore == null)
            return null;

        return tStore.getValue();
    }
}
