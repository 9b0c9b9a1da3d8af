// Compile-only stand-in for a Realm internal (stubs/realm): the first commit's decompiled io/realm files (model
// proxies, RealmAny and list operators) call it; no job reaches it, since the in-memory Realm never makes a proxy.
// Members carry Realm's real names.
package io.realm.internal;

/**
 * Every method here, static or instance, throws the UnsupportedOperationException that native_()
 * builds, whereas Realm's Table reads, searches and writes rows of a native table. Only the two
 * constants hold values.
 */
public class Table {
    public static final long NO_MATCH = -1;
    public static final int CLASS_NAME_MAX_LENGTH = 57;

    private static UnsupportedOperationException native_() {
        return new UnsupportedOperationException("Realm's native tables are not available here");
    }

    public long getNativePtr() { throw native_(); }
    public String getName() { throw native_(); }
    public Row getUncheckedRow(long rowKey) { throw native_(); }
    public long findFirstNull(long columnKey) { throw native_(); }
    public long findFirstString(long columnKey, String value) { throw native_(); }

    public void setNull(long columnKey, long rowKey, boolean isDefault) { throw native_(); }
    public void setString(long columnKey, long rowKey, String value, boolean isDefault) { throw native_(); }
    public void setLong(long columnKey, long rowKey, long value, boolean isDefault) { throw native_(); }
    public void setBoolean(long columnKey, long rowKey, boolean value, boolean isDefault) { throw native_(); }
    public void setDouble(long columnKey, long rowKey, double value, boolean isDefault) { throw native_(); }
    public void setLink(long columnKey, long rowKey, long value, boolean isDefault) { throw native_(); }

    public static void throwDuplicatePrimaryKeyException(Object value) { throw native_(); }
    public static String getTableNameForClass(String className) { throw native_(); }
    public static String getClassNameForTable(String tableName) { throw native_(); }

    public static long nativeFindFirstNull(long tablePtr, long columnKey) { throw native_(); }
    public static long nativeFindFirstString(long tablePtr, long columnKey, String value) { throw native_(); }
    public static void nativeNullifyLink(long tablePtr, long columnKey, long rowKey) { throw native_(); }
    public static void nativeSetNull(long tablePtr, long columnKey, long rowKey, boolean isDefault) { throw native_(); }
    public static void nativeSetString(long tablePtr, long columnKey, long rowKey, String value, boolean isDefault) { throw native_(); }
    public static void nativeSetLong(long tablePtr, long columnKey, long rowKey, long value, boolean isDefault) { throw native_(); }
    public static void nativeSetBoolean(long tablePtr, long columnKey, long rowKey, boolean value, boolean isDefault) { throw native_(); }
    public static void nativeSetDouble(long tablePtr, long columnKey, long rowKey, double value, boolean isDefault) { throw native_(); }
    public static void nativeSetLink(long tablePtr, long columnKey, long rowKey, long value, boolean isDefault) { throw native_(); }
}
