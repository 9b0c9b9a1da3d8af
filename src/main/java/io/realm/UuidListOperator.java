package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;
import java.util.UUID;

/**
 * List operator for UUID elements. The type check accepts null and otherwise only java.util.UUID.
 */
final class UuidListOperator extends ManagedListOperator<UUID> {
    UuidListOperator(BaseRealm realm, OsList osList, Class<UUID> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    protected void e(Object value) {
        // Null skips the type check entirely and is never rejected here.
        if (value == null) {
            return;
        }
        // Any other type, such as a String holding a UUID's text, throws IllegalArgumentException
        // naming its class.
        if (!(value instanceof UUID)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    "java.util.UUID", value.getClass().getName()));
        }
    }

    @Override
    public UUID h(int index) {
        return (UUID) b.t(index);
    }

    @Override
    public void l(int position, Object value) {
        b.G(position, (UUID) value);
    }

    @Override
    protected void s(int position, Object value) {
        b.X(position, (UUID) value);
    }

    @Override
    public void c(Object value) {
        b.m((UUID) value);
    }

    @Override
    public boolean g() {
        return false;
    }
}
