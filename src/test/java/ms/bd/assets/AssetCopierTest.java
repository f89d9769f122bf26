/*
 * Checks AssetCopier's two jobs: registering handlers for the device, and copying assets to a file
 * path. Build.VERSION.SDK_INT and the 64-bit ABI list are set before registerHandlers, since
 * DeviceCheck reads them to pick each group's implementation, and the results are read back from
 * BridgeRegistry and BridgeHandler. Keys come in three groups: 65537 to 65540 for the command
 * handlers, 131073 and 131074 for the bridge handler, and 196609 to 196611 for the service
 * handler. The copy tests write into a JUnit temporary folder.
 */
package ms.bd.assets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import vendor.common.service.bridge.handlers.ServiceHandlerFallback;
import vendor.common.service.bridge.handlers.ServiceHandlerImpl;

@RunWith(RobolectricTestRunner.class)
public class AssetCopierTest {

    @Rule
    public TemporaryFolder target = new TemporaryFolder();

    /**
     * Assets are opened through the application's context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void supportedDeviceGetsTheImplementations() {
        // API 26 is the lowest level isServiceHandlerSupported accepts, as it checks SDK_INT >= O.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O);
        // One 64-bit ABI is enough, since the check only asks that the list is not empty.
        ShadowBuild.setSupported64BitAbis(new String[]{"arm64-v8a"});
        AssetCopier.registerHandlers();

        assertTrue(BridgeRegistry.get(65537) instanceof CommandHandler10001);
        assertTrue(BridgeRegistry.get(65538) instanceof CommandHandler10002);
        assertTrue(BridgeRegistry.get(65539) instanceof CommandHandler10003);
        assertTrue(BridgeRegistry.get(65540) instanceof CommandHandler10004);
        assertTrue(BridgeRegistry.get(196609) instanceof ServiceHandlerImpl);
        // One service handler object is registered under all three of its keys, not a new one per
        // key.
        assertSame(BridgeRegistry.get(196609), BridgeRegistry.get(196610));
        assertSame(BridgeRegistry.get(196609), BridgeRegistry.get(196611));
        assertTrue(BridgeHandler.getInstance() instanceof BridgeHandlerImpl);
        // The installed bridge handler and the registry entries under both of its keys are the
        // same object.
        assertSame(BridgeHandler.getInstance(), BridgeRegistry.get(131073));
        assertSame(BridgeHandler.getInstance(), BridgeRegistry.get(131074));
    }

    @Test
    public void unsupportedDeviceGetsTheFallbacks() {
        // API 25 is one level below O, so the service handler check fails, and the empty ABI list
        // below fails the bridge handler check.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        ShadowBuild.setSupported64BitAbis(new String[0]);
        AssetCopier.registerHandlers();

        // Only the last key of the service group is checked here.
        assertTrue(BridgeRegistry.get(196611) instanceof ServiceHandlerFallback);
        assertTrue(BridgeHandler.getInstance() instanceof BridgeHandlerFallback);
        assertSame(BridgeHandler.getInstance(), BridgeRegistry.get(131074));
    }

    @Test
    public void copiesAFileByteForByteAndFailsOnAPathThatCannotBeOpened() throws Exception {
        File copy = new File(target.getRoot(), "sample.txt");
        // A true result means the copy finished; the bytes are then compared with a fresh read of
        // the same asset.
        assertTrue(AssetCopier.copyAssets(context, "data/sample.txt", copy.getPath()));
        try (InputStream asset = context.getAssets().open("data/sample.txt")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }

        // An asset that can't be opened gives false rather than an exception.
        assertFalse(AssetCopier.copyAssets(context, "data/missing.txt", new File(target.getRoot(), "missing.txt").getPath()));
    }

    @Test
    public void aFolderCreatesTheTargetFolderAndFailsWhenAChildFails() {
        // The stand-in BridgeDispatcher gives no path separator, so the child "sample.txt" can't be opened.
        File folder = new File(target.getRoot(), "data");
        assertFalse(AssetCopier.copyAssets(context, "data", folder.getPath()));
        // The folder is created before its children are copied, so it exists even though the copy
        // reports failure.
        assertTrue(folder.isDirectory());
    }
}
