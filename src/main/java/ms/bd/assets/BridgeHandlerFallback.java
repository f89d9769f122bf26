package ms.bd.assets;

/**
 * The bridge handler for devices that DeviceCheck reports as unsupported.
 */
public class BridgeHandlerFallback extends BridgeHandler {
}
