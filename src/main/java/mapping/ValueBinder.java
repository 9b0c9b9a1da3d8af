package mapping;

import java.util.Map;

import entity.Entity;

/** Binds a definition's values to an entity. */
public final class ValueBinder {
    private ValueBinder() {
    }

    public static void bind(Map<String, Object> values, Entity entity) {
        entity.getValues().putAll(values);
    }
}
