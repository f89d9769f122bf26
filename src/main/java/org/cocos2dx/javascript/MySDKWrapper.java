/*
 * Singleton that links the game's JavaScript side to the ad SDK. init starts the SDK with the
 * activity and must come before getAdManager, which both ad classes call from their own init. The
 * static entry points switch to the UI thread to create, load and show ads.
 * closeRewardVideoAdCallback switches to the GL thread to report the reward result back to
 * JavaScript.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class MySDKWrapper {

    private static final String VideoCodeId = "YOUR_CODE_ID";

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static MySDKWrapper mInstace = null;

    private AppActivity mainActive = null;

    //是否执行了TTAdSdk.init
    private boolean sInit = false;

    private RewardVideo rewardVideo = null;

    private InteractionExpress interactionExpress = null;

    public static MySDKWrapper getInstance() {
        if (mInstace == null) {
            mInstace = new MySDKWrapper();
        }
        return mInstace;
    }

    /**
     * Stores the activity that every later call uses as context, and sets sInit, which
     * getAdManager checks.
     */
    public void init(AppActivity inst) {
        mainActive = inst;
        TTAdSdk.init(mainActive, buildConfig(mainActive));
        sInit = true;
    }

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true) //使用TextureView控件播放视频
                .appName("部落吃鸡")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false) //关闭调试日志
                .directDownloadNetworkType(4) //允许直接下载的网络状态
                .supportMultiProcess(true) //是否支持多进程，true支持
                .build();
    }

    public AppActivity getContext() {
        return mainActive;
    }


    public TTAdManager getAdManager() {
        // Stops SDK use before init; the ad classes reach the manager only through this method.
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void initGame(String appId){
        // mainActive is set only by init, so this entry point needs init to have run first or it
        // throws NullPointerException.
        getInstance().mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TTAdSdk.getAdManager().requestPermissionIfNecessary(MySDKWrapper.getInstance().mainActive);
                // Order matters: each ad object's init must finish before any load. Only the
                // reward video is loaded here; the interstitial object loads on its first showAd.
                MySDKWrapper.getInstance().rewardVideo = new RewardVideo();
                MySDKWrapper.getInstance().rewardVideo.init();
                MySDKWrapper.getInstance().interactionExpress = new InteractionExpress();
                MySDKWrapper.getInstance().interactionExpress.init();
                MySDKWrapper.getInstance().rewardVideo.loadAd(VideoCodeId, 1);
            }
        });
    }

    public static void showRewardVideoAd(String unitId) {
        getInstance().mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows with the fixed VideoCodeId rather than the unitId passed in.
                MySDKWrapper.getInstance().rewardVideo.showAd(VideoCodeId, 1);
            }
        });
    }

    public static void closeRewardVideoAdCallback(final boolean verify) {
        // The JavaScript evaluation is posted to the GL thread, where the Cocos JavaScript engine
        // runs, rather than called from the ad callback's thread.
        getInstance().mainActive.runOnGLThread(new Runnable(){
            @Override
            public void run() {
                if (verify)
                    Cocos2dxJavascriptJavaBridge.evalString("cc.log(\"Javascript Java bridge!\");cc.jsbJava.closeRewardVideoAdCallback(true)");
                else
                    Cocos2dxJavascriptJavaBridge.evalString("cc.log(\"Javascript Java bridge!\");cc.jsbJava.closeRewardVideoAdCallback(false)");
            }
        });
    }

    public static void showInterstialAd(String unitId, String Params){
        getInstance().mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Here unitId is passed through, so the interstitial loads and shows with the
                // caller's code id.
                MySDKWrapper.getInstance().interactionExpress.showAd(unitId, 1);
            }
        });
    }

    public static void sendEventData(String unitId, String data){
    }
}
