package vendor.common.service.bridge.handlers;

/**
 * Stand-in for the vendor's service handler for supported devices (an outside library that
 * can't be had here).
 */
public class ServiceHandlerImpl implements ServiceHandler {
}
