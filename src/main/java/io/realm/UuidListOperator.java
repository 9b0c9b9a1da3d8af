/*
 * Adapts a managed OsList to UUID elements. checkValidValue admits null or any UUID and rejects
 * every other type, while get, insertValue, setValue and appendValue cast to UUID and forward to
 * the matching OsList call.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;
import java.util.UUID;

final class UuidListOperator extends ManagedListOperator<UUID> {
    UuidListOperator(BaseRealm realm, OsList osList, Class<UUID> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    protected void checkValidValue(Object value) {
        // Null is let through with no type test, so null elements reach the OsList calls below.
        if (value == null) {
            return;
        }
        if (!(value instanceof UUID)) {
            // Example message for a String: "Unacceptable value type. Acceptable: java.util.UUID,
            // actual: java.lang.String ."
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    "java.util.UUID", value.getClass().getName()));
        }
    }

    @Override
    public UUID get(int index) {
        return (UUID) osList.getValue(index);
    }

    @Override
    public void insertValue(int position, Object value) {
        osList.insertUUID(position, (UUID) value);
    }

    @Override
    protected void setValue(int position, Object value) {
        osList.setUUID(position, (UUID) value);
    }

    @Override
    public void appendValue(Object value) {
        osList.addUUID((UUID) value);
    }

    @Override
    public boolean forRealmModel() {
        return false;
    }
}
