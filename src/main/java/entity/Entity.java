package entity;

import java.util.LinkedHashMap;
import java.util.Map;

/** An entity made from a definition: its name, settings, values and tag. */
public class Entity {
    private String name;
    private Object tag;
    private final Map<String, Object> settings = new LinkedHashMap<>();
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Map<String, Object> getSettings() {
        return settings;
    }

    public Map<String, Object> getValues() {
        return values;
    }
}
