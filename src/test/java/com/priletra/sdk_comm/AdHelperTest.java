/*
 * Checks under Robolectric that AdHelper reports a loaded ad to its Unity callback only while a
 * launched MainActivity is the current Unity activity, and that a show after a load adds a reward.
 * Every helper's callback appends to the one events list, which JUnit builds anew for each test,
 * so the assertions compare the whole sequence of callbacks.
 */
package com.priletra.sdk_comm;

import static org.junit.Assert.assertEquals;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    private final List<String> events = new ArrayList<>();

    private AdHelper helperInLaunchedGame() {
        // Launching MainActivity makes it UnityPlayer.currentActivity, as MainActivityTest
        // asserts, before the helper exists.
        Robolectric.buildActivity(MainActivity.class).setup();
        AdHelper helper = new AdHelper();
        helper.SetUnityCallback(new AdCallback() {
            @Override
            public void OnVideoAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void OnRewardVerify() {
                events.add("reward");
            }
        });
        return helper;
    }

    @Test
    public void loadTellsUnityOnlyWhenTheGameActivityIsCurrent() {
        helperInLaunchedGame().loadAd();
        assertEquals(List.of("loaded"), events);

        AdHelper helper = helperInLaunchedGame();
        UnityPlayer.currentActivity = null;
        helper.loadAd();
        // Still one entry: with no current activity, the second helper's load adds no event.
        assertEquals(List.of("loaded"), events);

        Robolectric.buildActivity(MainActivity.class).setup();
        // No callback is set and nothing is asserted, so this passes as long as loadAd does not
        // throw.
        new AdHelper().loadAd();
    }

    @Test
    public void showAfterLoadGrantsTheReward() {
        AdHelper helper = helperInLaunchedGame();
        helper.loadAd();
        helper.showAd();
        assertEquals(List.of("loaded", "reward"), events);
    }
}
