/*
 * Plays one start in order, with no assertions: each step waits on the main looper, where the ad
 * callbacks are posted, and the GL thread is drained before printing so no script handed to it is
 * missed.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

/**
 * The start, under Robolectric: launches the app's launcher activity as Android would, then does
 * the game script's part and prints what the script bridge evaluated. Run: mvn test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void run() throws InterruptedException {
        // Sends Log output to standard output so it prints with the run.
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();

        MySDKWrapper.initGame("YOUR_APP_ID");
        // Runs the posted cache message, so the preloaded video is ready when it is shown.
        shadowOf(getMainLooper()).idle();
        MySDKWrapper.showRewardVideoAd("YOUR_CODE_ID");
        // Advances the looper 100 ms, the delay after which the wrapper hands the ad result to the
        // script.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));

        CountDownLatch glThreadDone = new CountDownLatch(1);
        // The GL thread runs tasks one at a time in order, so when this task counts down every
        // earlier one has run; await has no timeout here.
        activity.runOnGLThread(glThreadDone::countDown);
        glThreadDone.await();
        for (String script : Cocos2dxJavascriptJavaBridge.evaluated) {
            System.out.println("script bridge evaluated: " + script);
        }
    }
}
