/*
 * Builds one entity per name in a list definition, applying the shared settings, the per-name
 * mapping and the bound values, then tagging each; create supplies empty EntityListDefinition
 * objects.
 */
package app.factory;

import core.DefinitionFactory;

import definition.EntityListDefinition;

import entity.Entity;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Set;

import mapping.EntityMapper;
import mapping.ValueBinder;

import model.Definition;

public class EntityListFactory extends DefinitionFactory
{

    @Override
    public Collection toEntities(Definition definition)
    {
        Collection collection = new LinkedList();
        // The cast to EntityListDefinition sits inside the loop, so a definition with no names
        // returns an empty list without being cast. Any other definition type that has names
        // throws ClassCastException. Output order follows the set's iteration order.
        for (String name : (Set<String>) definition.getNames())
        {
            Entity entity = new Entity();
            EntityListDefinition listDefinition = (EntityListDefinition) definition;
            EntityMapper.applySettings(entity, listDefinition.getSettings());
            EntityMapper.applyName(definition, entity, name);
            ValueBinder.bind(listDefinition.getValues(), entity);
            collection.add(entity);
            entity.setTag(definition.getTag());
        }

        return collection;
    }

    @Override
    public EntityListDefinition create()
    {
        return new EntityListDefinition();
    }
}
