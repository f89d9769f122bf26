package ms.bd.assets;

/**
 * The bridge handler for devices that DeviceCheck reports as supported.
 */
public class BridgeHandlerImpl extends BridgeHandler {
}
