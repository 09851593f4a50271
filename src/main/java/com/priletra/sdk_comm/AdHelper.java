/*
 * Wraps Xiaomi mediation reward-video ads for a Unity game. The constructor creates the loader and
 * calls onCreate on it, and loadAd builds a config and starts an asynchronous load with this
 * object as the listener. A successful load stores the ad in mAd and fires OnVideoAdLoaded on the
 * Unity callback. showAd attaches this object as the interaction listener and plays the stored ad
 * on Unity's current activity. Once the ad is shown, mAd is cleared, so another load must succeed
 * before the next showAd, and a granted reward is forwarded as OnRewardVerify.
 */
package com.priletra.sdk_comm;

import android.app.Activity;
import android.app.Application;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class AdHelper implements MMAdRewardVideo.RewardVideoAdListener, MMRewardVideoAd.RewardVideoAdInteractionListener {
    private static String AD_TAG_ID = "YOUR_AD_TAG_ID";
    private MMRewardVideoAd mAd = null;//广告加载成功后的 Ad Object;
    private MMAdError mAdError = null;
    /**
     * Runs during field initialization, before the constructor body, so App.getInstance() must
     * already return the application when an AdHelper is created.
     */
    private final MMAdRewardVideo mAdRewardVideo = new MMAdRewardVideo(getApplication(), AD_TAG_ID);
    private boolean isHadRequestPermissions = false;

    private AdCallback unityCallback;
    /**
     * Calls onCreate on the loader once per instance, before any loadAd can use it.
     */
    public AdHelper(){
        mAdRewardVideo.onCreate();
    }
    private Activity getActivity(){
          return UnityPlayer.currentActivity;
    }
    private Application getApplication(){
        return App.getInstance();
    }
    public void SetUnityCallback(AdCallback callback){
        this.unityCallback = callback;
    }
    /**
     * The body runs once per instance: the first call sets the flag, and every later call returns
     * at once.
     */
    private void requestPermissions() {
        if (isHadRequestPermissions) {
            return;
        }
        isHadRequestPermissions = true;
    }
    /**
     * Asks for a portrait 1080x1920 ad that grants 5 of the named reward. The result arrives later
     * through onRewardVideoAdLoaded or onRewardVideoAdLoadError, not as a return value.
     */
    public void loadAd() {
        requestPermissions();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";
        // The activity is read from UnityPlayer at load time, not at show time.
        adConfig.setRewardVideoActivity(getActivity());
        this.mAdRewardVideo.load(adConfig, this);
    }
    /**
     * Requires mAd to be set, meaning OnVideoAdLoaded has fired and the ad has not been shown
     * since.
     */
    public void showAd() {

        // Set before showing so that the shown, reward and close events of this ad reach this
        // object.
        this.mAd.setInteractionListener(this);
        mAd.showAd(this.getActivity());
    }
    @Override
    public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
        if (ad != null) {
            this.mAd = ad;
            if (this.unityCallback != null) {
                this.unityCallback.OnVideoAdLoaded();
            }
        } else {
            // A null ad counts as a failure with code -100, and Unity gets no loaded event.
            this.mAdError = new MMAdError(-100);
        }
    }

    @Override
    public void onRewardVideoAdLoadError(MMAdError mAdError) {
        // The failure is only recorded, and the Unity callback gets no event for it.
        this.mAdError = mAdError;
    }

    @Override
    public void onAdShown(MMRewardVideoAd ad) {
        // Clearing mAd here means a shown ad is never replayed, and a fresh load is needed before
        // the next show.
        this.mAd = null;
    }

    @Override
    public void onAdClicked(MMRewardVideoAd ad) {
        showTip("onAdClicked");
    }

    @Override
    public void onAdError(MMRewardVideoAd ad, MMAdError error) {
        showTip("onAdError" + error.toString());
    }

    @Override
    public void onAdVideoComplete(MMRewardVideoAd ad) {
        showTip("onAdVideoComplete");
    }

    @Override
    public void onAdClosed(MMRewardVideoAd ad) {
        showTip("onAdClosed");
    }

    @Override
    public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
        showTip("onAdReward");
        // The reward is forwarded only if Unity has registered a callback, so a reward arriving
        // before SetUnityCallback is dropped.
        if (this.unityCallback != null) {
            this.unityCallback.OnRewardVerify();
        }
    }

    @Override
    public void onAdVideoSkipped(MMRewardVideoAd ad) {
        showTip("onAdVideoSkipped");
    }

    /**
     * The body is empty, so the tip messages above have no visible effect unless a subclass
     * overrides this method.
     */
    protected void showTip(String msg) {
    }
}
