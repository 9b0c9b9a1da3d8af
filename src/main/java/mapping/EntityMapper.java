package mapping;

import java.util.Map;

import entity.Entity;
import model.Definition;

/** Copies what a definition gives onto an entity. */
public final class EntityMapper {
    private EntityMapper() {
    }

    public static void applySettings(Entity entity, Map<String, Object> settings) {
        entity.getSettings().putAll(settings);
    }

    /** The entity takes one of the definition's names. */
    public static void applyName(Definition definition, Entity entity, String name) {
        entity.setName(name);
    }
}
