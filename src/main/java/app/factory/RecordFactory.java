/*
 * Factory whose create returns a new RecordDefinition instance on every call.
 */
package app.factory;

import core.DefinitionFactory;

import definition.RecordDefinition;

public class RecordFactory extends DefinitionFactory
{

    @Override
    public RecordDefinition create()
    {
        return new RecordDefinition();
    }
}
