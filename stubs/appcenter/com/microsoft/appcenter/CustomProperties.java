/*
 * Stand-in for Microsoft App Center's CustomProperties (com.microsoft.appcenter:appcenter): the
 * key-value pairs the app attaches to its App Center installation, kept in memory.
 */
package com.microsoft.appcenter;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomProperties {
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public synchronized CustomProperties set(String key, String value) {
        properties.put(key, value);
        return this;
    }

    public synchronized Map<String, Object> getProperties() {
        return new LinkedHashMap<>(properties);
    }
}
