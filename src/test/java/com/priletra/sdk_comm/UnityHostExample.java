/*
 * Walks one session from end to end: it launches the activity named by the package's launch
 * intent, gives privacy consent, loads and shows a rewarded ad through AdHelper, then confirms the
 * exit after Back. Each outcome is printed rather than asserted, so the run fails only by an
 * exception, for example when no permission was requested.
 */
package com.priletra.sdk_comm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;

/** The start: plays the Unity host's part and prints what each step gave (see README). */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher entry, so this runs whatever the launcher
        // starts; Class.forName throws if the name does not resolve, and asSubclass throws if it
        // is not an Activity.
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        // A null current activity fails at the next line, and any other activity fails this cast.
        MainActivity game = (MainActivity) UnityPlayer.currentActivity;
        System.out.println("launched " + game.getClass().getSimpleName() + " in " + app.getClass().getSimpleName());

        game.OnPrivacySuccess();
        System.out.println("stored consent: " + game.getSharedPreferences("privacy_file", 0).getAll());
        ShadowLog.getLogsForTag(MainActivity.TAG).forEach(log -> System.out.println("ad SDK: " + log.msg));
        System.out.println("permissions asked: "
                + Arrays.toString(shadowOf(game).getLastRequestedPermission().requestedPermissions));

        AdHelper ads = new AdHelper();
        ads.SetUnityCallback(new AdCallback() {
            @Override
            public void OnVideoAdLoaded() {
                System.out.println("callback: OnVideoAdLoaded");
            }

            @Override
            public void OnRewardVerify() {
                System.out.println("callback: OnRewardVerify");
            }
        });
        // Loading before showing, the order AdHelperTest checks, prints OnVideoAdLoaded and then
        // OnRewardVerify.
        ads.loadAd();
        ads.showAd();

        System.out.println("Back consumed: "
                + game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click only queues the listener call, and idling runs it before the kill is checked.
        ShadowLooper.idleMainLooper();
        System.out.println("exit confirmed, process killed: " + ShadowProcess.wasKilled(Process.myPid()));
    }
}
