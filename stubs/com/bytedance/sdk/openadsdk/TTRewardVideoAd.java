package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for a loaded rewarded video (an ad service is not rebuilt here). Showing it plays it
 * through: shown, completed, reward verified, closed. A skipped play (shown, skipped, closed, no
 * verification) happens only after a test's own call to skipNextPlay.
 */
public class TTRewardVideoAd {

    private static boolean skipNext = false;

    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    // The next play only is skipped.
    public static void skipNextPlay() {
        skipNext = true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    // The stand-in's ads start no downloads, so the listener is never called.
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        listener.onAdShow();
        if (skipNext) {
            skipNext = false;
            listener.onSkippedVideo();
        } else {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 0, "", 0, "");
        }
        listener.onAdClose();
    }
}
