package model;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A definition: the names of the entities to make from it and a tag they all carry. The set is
 * live, so names are added through getNames().
 */
public class Definition {
    private final Set<String> names = new LinkedHashSet<>();
    private Object tag;

    public Set<String> getNames() {
        return names;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
