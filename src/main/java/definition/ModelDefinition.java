package definition;

import model.Definition;

/** Definition that app.factory.ModelFactory creates. */
public class ModelDefinition extends Definition {
}
