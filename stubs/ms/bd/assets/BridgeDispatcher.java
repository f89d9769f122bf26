package ms.bd.assets;

/**
 * Stand-in for the native bridge that would decode the code's hidden strings (no native library is
 * here). It decodes nothing and returns null.
 */
public final class BridgeDispatcher {

    public static Object dispatch(int command, int flags, long handle, String key, byte[] data) {
        return null;
    }
}
