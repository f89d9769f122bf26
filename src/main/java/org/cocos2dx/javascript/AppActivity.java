package org.cocos2dx.javascript;

import android.os.Bundle;

import com.ss.android.socialbase.downloader.notification.NotificationDispatcher;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity. It starts the engine and hands itself to the ad wrapper, which script
 * calls then use.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Download notifications are posted through the application's context.
        NotificationDispatcher.getInstance().init(getApplicationContext());
        MySDKWrapper.getInstance().init(this);
    }
}
