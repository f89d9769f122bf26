/*
 * Tests MySDKWrapper and RewardVideo by what they leave behind: each load request as a TTAdNative
 * log line, each ad event as a RewardVideoActivity log line, and each script in the bridge's
 * evaluated list. Timing is driven from the main looper, where the loader posts its cached
 * callback and the wrapper's delayed result runs, and the GL thread is drained before scripts are
 * read. Setup clears the wrapper singleton and the evaluated list, then launches AppActivity,
 * which inits the wrapper with itself.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MySDKWrapperTest {

    /**
     * The two expected scripts differ only in the boolean given to closeRewardVideoAdCallback:
     * true after a full play, false after a skipped one.
     */
    private static final String TRUE_SCRIPT = "cc.log(\"Javascript Java bridge!\");cc.jsbJava.closeRewardVideoAdCallback(true)";
    private static final String FALSE_SCRIPT = "cc.log(\"Javascript Java bridge!\");cc.jsbJava.closeRewardVideoAdCallback(false)";

    private AppActivity activity;

    @Before
    public void startGame() throws Exception {
        // The wrapper is a singleton that outlives a test: start each one from a new wrapper.
        Field instance = MySDKWrapper.class.getDeclaredField("mInstace");
        // The field is private, so it must be made accessible before it can be set to null.
        instance.setAccessible(true);
        instance.set(null, null);
        // The list is static and would otherwise carry scripts over from earlier tests.
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        // A wrapper that no activity has initialised yet throws on getAdManager, which shows the
        // reset took effect.
        assertThrows(RuntimeException.class, () -> MySDKWrapper.getInstance().getAdManager());

        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms the manifest's launcher is AppActivity, so the launch below follows the same
        // path as a real start.
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
    }

    @Test
    public void startInitsTheAdSdk() {
        assertNotNull(MySDKWrapper.getInstance().getAdManager());
        // The wrapper keeps the activity itself, not the application context.
        assertSame(activity, MySDKWrapper.getInstance().getContext());
    }

    @Test
    public void initGamePreloadsARewardVideo() {
        MySDKWrapper.initGame("app");
        // The preload uses the code id "YOUR_CODE_ID", whatever app id is passed.
        assertEquals(List.of("YOUR_CODE_ID"), loads());
    }

    @Test
    public void cachedAdIsShownAndScriptGetsTrueAfter100msThenTheSlotReloads() throws Exception {
        MySDKWrapper.initGame("app");
        shadowOf(getMainLooper()).idle();
        MySDKWrapper.showRewardVideoAd("unit");
        assertEquals(1, adLogs("rewardVideoAd show"));

        // Trace: 99 ms gives no script and 1 ms more gives the true one, so the result comes
        // exactly 100 ms after the show, and the same slot is then loaded again.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(99));
        assertEquals(List.of(), evaluatedScripts());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of(TRUE_SCRIPT), evaluatedScripts());
        assertEquals(List.of("YOUR_CODE_ID", "YOUR_CODE_ID"), loads());
    }

    @Test
    public void skippedPlayGivesFalse() throws Exception {
        MySDKWrapper.initGame("app");
        shadowOf(getMainLooper()).idle();
        // The skip flag is static and the next play clears it, so only this show is skipped.
        TTRewardVideoAd.skipNextPlay();
        MySDKWrapper.showRewardVideoAd("unit");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of(FALSE_SCRIPT), evaluatedScripts());
    }

    @Test
    public void adNotCachedYetIsLeftAlone() {
        MySDKWrapper.initGame("app");
        // The cache message has not run yet, so this show shows nothing and asks for no new load;
        // after idling, the same call shows.
        MySDKWrapper.showRewardVideoAd("unit");
        assertEquals(0, adLogs("rewardVideoAd show"));
        assertEquals(1, loads().size());

        shadowOf(getMainLooper()).idle();
        MySDKWrapper.showRewardVideoAd("unit");
        assertEquals(1, adLogs("rewardVideoAd show"));
    }

    @Test
    public void afterAFailedLoadTheNextShowLoadsAnew() {
        RewardVideo rewardVideo = new RewardVideo();
        rewardVideo.init();
        // Trace: "unit" loads and is cached, then the empty id fails with onError. The show after
        // that shows nothing and loads "unit" again, so the failed load replaced the cached ad.
        rewardVideo.loadAd("unit", 1);
        shadowOf(getMainLooper()).idle();
        rewardVideo.loadAd("", 1);
        rewardVideo.showAd("unit", 1);
        assertEquals(0, adLogs("rewardVideoAd show"));
        assertEquals(List.of("unit", "", "unit"), loads());
    }

    @Test
    public void interstitialLoadsThenShowsAndReportsToScriptThenReloads() throws Exception {
        MySDKWrapper.initGame("app");
        // With no cached ad, the first call only loads the given unit.
        MySDKWrapper.showInterstialAd("some-unit", "");
        assertEquals(List.of("YOUR_CODE_ID", "some-unit"), loads());

        shadowOf(getMainLooper()).idle();
        // Once cached, the call shows the ad, logged under the same rewardVideoAd label. The
        // script gets true after 100 ms, and the unit is loaded again.
        MySDKWrapper.showInterstialAd("some-unit", "");
        assertEquals(1, adLogs("rewardVideoAd show"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of(TRUE_SCRIPT), evaluatedScripts());
        assertEquals(List.of("YOUR_CODE_ID", "some-unit", "some-unit"), loads());
    }

    @Test
    public void interstitialWithAnEmptyUnitIdFailsAndTheNextCallLoadsAnew() {
        MySDKWrapper.initGame("app");
        // An empty unit id fails at once with the loader's code -1 and its message, and the next
        // call loads the new unit instead of showing.
        MySDKWrapper.showInterstialAd("", "");
        assertEquals(1, adLogs("onError: -1, no code id"));
        MySDKWrapper.showInterstialAd("some-unit", "");
        assertEquals(List.of("YOUR_CODE_ID", "", "some-unit"), loads());
    }

    // The code ids that the ad SDK was asked to load, in order.
    private static List<String> loads() {
        // Each load line starts with "loadRewardVideoAd: ", which is cut off, so an empty code id
        // leaves "".
        return ShadowLog.getLogsForTag("TTAdNative").stream()
                .map(log -> log.msg.substring("loadRewardVideoAd: ".length()))
                .collect(Collectors.toList());
    }

    private static long adLogs(String event) {
        // Counts exact matches only, so a differently worded callback line is not counted.
        return ShadowLog.getLogsForTag("RewardVideoActivity").stream()
                .filter(log -> log.msg.equals("Callback --> " + event)).count();
    }

    // What the script bridge evaluated, once the GL thread has run all that was handed to it.
    private List<String> evaluatedScripts() throws InterruptedException {
        // The latch task runs after everything handed earlier to the single GL thread. The 5 s
        // bound fails the test rather than letting it hang, and the copy is a snapshot of the
        // list.
        CountDownLatch glThreadDone = new CountDownLatch(1);
        activity.runOnGLThread(glThreadDone::countDown);
        assertTrue(glThreadDone.await(5, TimeUnit.SECONDS));
        return List.copyOf(Cocos2dxJavascriptJavaBridge.evaluated);
    }
}
