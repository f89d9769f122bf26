package ms.bd.assets;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each handler under its numeric key. A key registered again keeps the newer handler.
 */
public final class BridgeRegistry {

    private static final Map<Integer, Object> handlers = new HashMap<>();

    public static synchronized void register(int key, Object handler) {
        handlers.put(key, handler);
    }

    // Null when nothing is registered under the key.
    public static synchronized Object get(int key) {
        return handlers.get(key);
    }
}
