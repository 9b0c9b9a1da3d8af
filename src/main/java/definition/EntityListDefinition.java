package definition;

import java.util.LinkedHashMap;
import java.util.Map;

import model.Definition;

/**
 * Definition of a list of entities that share settings and values; both maps are live.
 */
public class EntityListDefinition extends Definition {
    private final Map<String, Object> settings = new LinkedHashMap<>();
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Map<String, Object> getSettings() {
        return settings;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
