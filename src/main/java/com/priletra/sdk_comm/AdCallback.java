/*
 * Receives the ad-loaded and reward-granted events that a reward-video ad helper forwards.
 */
package com.priletra.sdk_comm;

public interface AdCallback {
    void OnVideoAdLoaded();
    void OnRewardVerify();
}
