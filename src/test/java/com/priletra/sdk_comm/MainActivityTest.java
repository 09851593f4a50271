/*
 * Drives MainActivity through Robolectric to check its launch, its privacy-consent step, its
 * handling of permission results and its exit prompt on Back. Each check launches a fresh
 * activity, and consent is given by calling OnPrivacySuccess directly. Results are read back from
 * shadows: the last permission request, the stored preferences, the log lines under
 * MainActivity.TAG, the latest alert dialog and whether the process was killed.
 */
package com.priletra.sdk_comm;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Gives consent and returns the permission request that followed, or null when nothing was
     * requested.
     */
    private static ShadowActivity.PermissionsRequest askedOnConsent(MainActivity activity) {
        activity.OnPrivacySuccess();
        return shadowOf(activity).getLastRequestedPermission();
    }

    @Test
    public void launchesInAppAsTheCurrentUnityActivity() {
        MainActivity activity = launch();
        assertTrue(activity.getApplication() instanceof App);
        assertSame(activity, UnityPlayer.currentActivity);
    }

    @Test
    public void privacyConsentIsStoredInitsAdSdkOnceAndAsksForMissingPermissions() {
        MainActivity activity = launch();
        // Consent is given twice here, once more inside askedOnConsent below, so the single log
        // line checked afterwards shows the ad SDK is initialised only once.
        activity.OnPrivacySuccess();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE}, askedOnConsent(activity).requestedPermissions);
        assertTrue(activity.getSharedPreferences("privacy_file", 0).getBoolean("privacy_key", false));
        assertEquals(1, ShadowLog.getLogsForTag(MainActivity.TAG).size());
        assertEquals("mediation config init success", ShadowLog.getLogsForTag(MainActivity.TAG).get(0).msg);

        // Permissions granted to the application carry over to the next launched activity, so each
        // later consent asks only for what is still missing, and for nothing once both are
        // granted.
        shadowOf(activity.getApplication()).grantPermissions(READ_PHONE_STATE);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, askedOnConsent(launch()).requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertNull(askedOnConsent(launch()));
    }

    private static boolean finishesOn(int requestCode, int... grantResults) {
        MainActivity activity = launch();
        // The permission names are left null, one per grant result, and the outcome is read only
        // from isFinishing.
        activity.onRequestPermissionsResult(requestCode, new String[grantResults.length], grantResults);
        return activity.isFinishing();
    }

    @Test
    public void onlyAnEmptyOrDeniedResultForRequestZeroFinishes() {
        // Request 0 with no results finishes, as does a denial, while a grant or a result for
        // request 1 leaves the activity running.
        assertTrue(finishesOn(0));
        assertTrue(finishesOn(0, PackageManager.PERMISSION_DENIED));
        assertFalse(finishesOn(0, PackageManager.PERMISSION_GRANTED));
        assertFalse(finishesOn(1, PackageManager.PERMISSION_DENIED));
    }

    private static void backThenAnswer(MainActivity activity, int button) {
        // Back must be consumed and must open the exit dialog; AlertDialog delivers button clicks
        // through a handler message, so idling the main looper is what runs the exit listener.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backAsksBeforeExitingAndOnlyConfirmingKillsTheProcess() {
        MainActivity activity = launch();
        // Cancel neither kills the process nor finishes the activity, and only the Exit button
        // kills it.
        backThenAnswer(activity, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(activity.isFinishing());
        backThenAnswer(activity, DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Keys other than Back are left unconsumed by onKeyDown.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, 0)));
    }
}
