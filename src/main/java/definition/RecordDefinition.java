package definition;

import model.Definition;

/** Definition that app.factory.RecordFactory creates. */
public class RecordDefinition extends Definition {
}
