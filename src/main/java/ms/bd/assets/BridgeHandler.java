package ms.bd.assets;

/**
 * The bridge handler type. One instance is installed as the shared one, through setInstance.
 */
public abstract class BridgeHandler {

    private static BridgeHandler instance;

    public static synchronized void setInstance(BridgeHandler handler) {
        instance = handler;
    }

    public static synchronized BridgeHandler getInstance() {
        return instance;
    }
}
