package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the ad SDK's ad loader (an ad service is not rebuilt here). A slot with a code id
 * loads an ad at once, and its video is cached in a later message on the main looper; a slot with
 * no code id answers onError.
 */
public class TTAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        String codeId = adSlot.getCodeId();
        Log.d("TTAdNative", "loadRewardVideoAd: " + codeId);
        if (codeId == null || codeId.isEmpty()) {
            listener.onError(-1, "no code id");
            return;
        }
        final TTRewardVideoAd ad = new TTRewardVideoAd();
        listener.onRewardVideoAdLoad(ad);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoCached(ad);
            }
        });
    }
}
