/*
 * Holds one ConcurrentHashMap keyed and valued by Object, so threads may share it.
 */
package app.cache.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentRegistry {
    private final Map<Object, Object> entries = new ConcurrentHashMap();
}
