package ms.bd.assets;

import android.os.Build;

/**
 * Tells from the device the code runs on which handler implementation each group gets.
 */
public final class DeviceCheck {

    // The service handler is supported from Android 8.0 (API 26) on.
    public static boolean isServiceHandlerSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    // The bridge handler is supported on devices with a 64-bit ABI.
    public static boolean isBridgeHandlerSupported() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }
}
