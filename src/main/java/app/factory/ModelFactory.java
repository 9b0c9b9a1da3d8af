/*
 * Factory whose create returns a fresh, empty ModelDefinition on each call.
 */
package app.factory;

import core.DefinitionFactory;

import definition.ModelDefinition;

public class ModelFactory extends DefinitionFactory
{

    @Override
    public ModelDefinition create()
    {
        return new ModelDefinition();
    }
}
