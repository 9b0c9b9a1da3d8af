// In-memory stand-in for Realm's native database (io.realm): an object read by field name, as
// migrations see them.
package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * A field exists only once a setter writes it; unlike Realm, setters accept any field name
 * unchecked.
 */
public class DynamicRealmObject extends RealmObject {
    private final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject() {
    }

    private Object value(String fieldName) {
        if (!values.containsKey(fieldName)) throw new IllegalArgumentException("Field name doesn't exist: " + fieldName);
        return values.get(fieldName);
    }

    public String getString(String fieldName) { return (String) value(fieldName); }
    public int getInt(String fieldName) { return ((Number) value(fieldName)).intValue(); }
    public boolean getBoolean(String fieldName) { return (Boolean) value(fieldName); }
    public void setBoolean(String fieldName, boolean value) { values.put(fieldName, value); }
    public void setDouble(String fieldName, double value) { values.put(fieldName, value); }
    public void setInt(String fieldName, int value) { values.put(fieldName, value); }
}
