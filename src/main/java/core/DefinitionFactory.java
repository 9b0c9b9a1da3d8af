package core;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Set;

import entity.Entity;
import mapping.EntityMapper;
import model.Definition;

/**
 * Creates empty definitions of one kind and turns a definition into entities: one per name,
 * carrying the definition's tag. Subclasses that hold more (settings, values) map it too.
 */
public abstract class DefinitionFactory {
    public abstract Definition create();

    public Collection toEntities(Definition definition) {
        Collection<Entity> entities = new LinkedList<>();
        for (String name : (Set<String>) definition.getNames()) {
            Entity entity = new Entity();
            EntityMapper.applyName(definition, entity, name);
            entity.setTag(definition.getTag());
            entities.add(entity);
        }
        return entities;
    }
}
