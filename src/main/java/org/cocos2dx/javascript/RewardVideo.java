/*
 * Manages one rewarded video ad at a time through the ad SDK, getting the ad manager, context and
 * JavaScript callback from MySDKWrapper. init creates the TTAdNative that loadAd needs, so it must
 * run first. loadAd asks for an ad asynchronously; the listener keeps the returned ad, flags it
 * ready once its video is cached, and stores the reward verification result. On close, that result
 * goes to JavaScript and the same code id is loaded again, so a fresh ad is usually waiting for
 * the next showAd.
 */
package org.cocos2dx.javascript;

import android.os.Handler;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVideo {
    private static final String TAG = "RewardVideoActivity";
    /**
     * Created in init; loadAd calls it, so loadAd before init throws NullPointerException.
     */
    private TTAdNative mTTAdNative;
    //是否具备模板功能
    private boolean mIsExpress = false;

    /**
     * 广告是否已缓存完成
     */
    private boolean mIsLoaded = false;
    /**
     * Reset when each ad loads and updated by onRewardVerify; the value it holds at close is
     * passed to JavaScript.
     */
    private boolean mVerify = false;

    /**
     * 激励视频实例
     */
    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * 记录视频id
     */
    private String videoCodeId = "YOUR_CODE_ID";

    /**
     * Turned on by the first onDownloadActive and off again by onIdle.
     */
    private boolean mHasShowDownloadActive = false;

    private String getAdType(int type) {
        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;
            case 1:
                return "Playable激励视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }

    /**
     * 初始化Ad
     */
    protected void init() {
        // Throws unless MySDKWrapper.init has run, because getAdManager checks that the SDK was
        // started.
        TTAdManager ttAdManager = MySDKWrapper.getInstance().getAdManager();
        ttAdManager.requestPermissionIfNecessary(MySDKWrapper.getInstance().getContext());

        mTTAdNative = ttAdManager.createAdNative(MySDKWrapper.getInstance().getContext());
        // Only init sets this flag and it sets it to true, so after init the slot asks for an
        // express ad of 500 by 500.
        mIsExpress = true;

    }

    /**
     * 激励视频广告加载
     */
    public void loadAd(String codeId, int orientation) {
        // Remembered so that the close handler can request the next ad with the same code id.
        videoCodeId = codeId;
        //创建广告请求参数AdSlot
        AdSlot adSlot = null;
        if (mIsExpress) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    //模板广告设置期望的广告大小
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .build();
        }
        //请求广告，调用激励视频异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> " + "onError: " + code + ", " + message);
                // After a failed load there is no stored ad, so the next showAd triggers a new
                // load.
                mttRewardVideoAd = null;
                mIsLoaded = false;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> " + "onRewardVideoAdLoad");
                // The ad arrives before its video is cached; mIsLoaded stays false until a cached
                // callback, so showAd will not show it yet.
                mIsLoaded = false;
                mttRewardVideoAd = ad;

                // A new ad begins unverified, so a previous ad's reward result cannot leak into
                // this one.
                mVerify = false;

                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> " + "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> " + "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> " + "rewardVideoAd close");

                        // 关闭广告后，允许载入新广告，并回调
                        Handler handler = new Handler();
                        // new Handler() uses the Looper of the thread that delivered onAdClose;
                        // the JavaScript callback and the reload run there after 100 ms.
                        handler.postDelayed(new Runnable(){
                            public void run() {
                                // 回调js
                                MySDKWrapper.closeRewardVideoAdCallback(mVerify);
                                // Reloads with the saved code id and orientation 1, whatever
                                // orientation the first request used.
                                loadAd(videoCodeId, 1);
                            }
                        }, 100);
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> " + "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> " + "rewardVideoAd error");
                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "Callback --> " + logString);

                        // Only the most recent verification is kept; onAdClose passes it on.
                        mVerify = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> " + "rewardVideoAd has onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "Callback --> " + "onRewardVideoCached");
                // Either cached callback makes the ad showable, whichever of the two overloads the
                // SDK calls.
                mIsLoaded = true;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> " + "onRewardVideoCached");
                mIsLoaded = true;
            }
        });
    }

    /**
     * 展示激励视频广告
     */
    public void showAd(String codeId, int orientation) {
        // A cached ad is shown and forgotten; a stored but uncached ad leads to nothing; with no
        // ad, a load starts with the given code id and nothing is shown this time.
        if (mttRewardVideoAd != null) {
            if (mIsLoaded) {
                //展示广告，并传入广告展示的场景
                mttRewardVideoAd.showRewardVideoAd(MySDKWrapper.getInstance().getContext(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                // Dropping the reference means a repeat call before the reload finishes starts
                // another load instead of showing the same ad again.
                mttRewardVideoAd = null;
            }

        } else {
            loadAd(codeId, orientation);
        }
    }
}
