/*
 * Adapts a managed OsList to String elements. checkValidValue admits null or any String and
 * rejects every other type, while get, insertValue, setValue and appendValue cast to String and
 * forward to the matching OsList call.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

final class StringListOperator extends ManagedListOperator<String> {
    StringListOperator(BaseRealm realm, OsList osList, Class<String> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    protected void checkValidValue(Object value) {
        // Null is let through with no type test, so null elements reach the OsList calls below.
        if (value == null) {
            return;
        }
        if (!(value instanceof String)) {
            // Example message for an Integer: "Unacceptable value type. Acceptable:
            // java.lang.String, actual: java.lang.Integer ."
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    "java.lang.String", value.getClass().getName()));
        }
    }

    @Override
    public String get(int index) {
        return (String) osList.getValue(index);
    }

    @Override
    public void insertValue(int position, Object value) {
        osList.insertString(position, (String) value);
    }

    @Override
    protected void setValue(int position, Object value) {
        osList.setString(position, (String) value);
    }

    @Override
    public void appendValue(Object value) {
        osList.addString((String) value);
    }

    @Override
    public boolean forRealmModel() {
        return false;
    }
}
