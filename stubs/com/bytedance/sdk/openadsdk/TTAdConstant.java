package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's constants (an ad service is not rebuilt here): the scene that the game
 * names when it shows an ad.
 */
public class TTAdConstant {

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
