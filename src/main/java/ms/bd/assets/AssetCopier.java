/*
 * Registers command handlers with BridgeRegistry under fixed integer keys, and copies bundled
 * assets to the file system. registerHandlers uses DeviceCheck to choose between an implementation
 * and a fallback for the service handler and for the bridge handler, and shares one instance
 * across several keys. copyAssets walks an asset tree depth first, writing files and creating
 * directories. It reports any failure by returning false rather than throwing.
 */
package ms.bd.assets;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import vendor.common.service.bridge.handlers.ServiceHandler;
import vendor.common.service.bridge.handlers.ServiceHandlerFallback;
import vendor.common.service.bridge.handlers.ServiceHandlerImpl;

public final class AssetCopier {
    /**
     * One service handler object serves three keys and one bridge handler serves two, so any state
     * inside either handler is shared across its keys.
     */
    public static void registerHandlers() {
        BridgeRegistry.register(65537, new CommandHandler10001());
        BridgeRegistry.register(65538, new CommandHandler10002());
        BridgeRegistry.register(65539, new CommandHandler10003());
        BridgeRegistry.register(65540, new CommandHandler10004());
        ServiceHandler serviceHandler = DeviceCheck.isServiceHandlerSupported() ? new ServiceHandlerImpl() : new ServiceHandlerFallback();
        BridgeRegistry.register(196609, serviceHandler);
        BridgeRegistry.register(196610, serviceHandler);
        BridgeRegistry.register(196611, serviceHandler);
        BridgeHandler handler = DeviceCheck.isBridgeHandlerSupported() ? new BridgeHandlerImpl() : new BridgeHandlerFallback();
        // The same bridge handler object is stored as the static BridgeHandler instance and
        // registered in the registry, so both routes reach one object.
        BridgeHandler.setInstance(handler);
        BridgeRegistry.register(131073, handler);
        BridgeRegistry.register(131074, handler);
    }

    // Copies an asset file, or an asset folder recursively, to the target path.
    static boolean copyAssets(Context context, String assetPath, String targetPath) {
        boolean success;
        try {
            success = true;
            String[] children = context.getAssets().list(assetPath);
            // AssetManager.list returns an empty array for a file path, which is how a single file
            // is told apart from a folder here.
            if (children.length <= 0) {
                // No children: the path is a single file
                try (InputStream input = context.getAssets().open(assetPath);
                     FileOutputStream output = new FileOutputStream(new File(targetPath))) {
                    // Copies in 1 KB chunks until read returns -1; for example, a 2500-byte asset
                    // is written as 1024, 1024 and 452 bytes.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = input.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                    output.flush();
                }
                // success is still true here; try-with-resources has already closed both streams,
                // and any I/O error goes to the catch instead.
                return success;
            }
            // Folder case: create the target directory first, then copy each child into it under
            // the same name. The result is false if any child fails to copy.
            new File(targetPath).mkdirs();
            for (String child : children) {
                // The &= keeps the loop running after a child fails, so later children are still
                // copied while the overall result stays false.
                success &= copyAssets(context,
                        assetPath + (String) BridgeDispatcher.dispatch(16777217, 0, 0L, "c50dc3", new byte[]{61}) + child,
                        targetPath + (String) BridgeDispatcher.dispatch(16777217, 0, 0L, "80a70a", new byte[]{102}) + child);
            }
        } catch (Exception e) {
            String decoded = (String) BridgeDispatcher.dispatch(16777217, 0, 0L, "8f50c8", new byte[]{42, 101, 64});
            // An exception from listing, opening or writing makes this call return false; nothing
            // removes a partly written file or an already created directory.
            success = false;
        }
        return success;
    }
}
