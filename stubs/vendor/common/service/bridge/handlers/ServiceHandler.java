package vendor.common.service.bridge.handlers;

/**
 * Stand-in for the vendor's service handler type (an outside library that can't be had here).
 */
public interface ServiceHandler {
}
