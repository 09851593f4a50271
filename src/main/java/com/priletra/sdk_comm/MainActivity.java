/*
 * Unity host activity that holds the ad SDK start-up and runtime permission requests until privacy
 * consent is given. onCreate opens a private preferences file. OnPrivacySuccess then saves the
 * consent, starts the ad SDK once, and asks for any storage and phone-state permissions not yet
 * granted. initAdSdkState tracks the SDK start: -1 means not started, 0 in progress, 1 succeeded
 * and 2 failed. The back key opens the game-center exit dialog instead of closing the activity.
 */
package com.priletra.sdk_comm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends UnityPlayerActivity {
    public static final String TAG = "MainActivity";
    private static final String PRIVACY_KEY = "privacy_key";
    private static final String PRIVACY_FILE = "privacy_file";
    /**
     * Set in onCreate, so OnPrivacySuccess must not run before onCreate.
     */
    private SharedPreferences mSharedPreferences;
    private int initAdSdkState = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharedPreferences = getSharedPreferences(PRIVACY_FILE, Context.MODE_PRIVATE);
    }

    public void tryInitAdSDK() {
        // Any value of 0 or more returns here, including 2 after a failure, so init is attempted
        // at most once. For example, a first call sees -1 and sets 0, and a second call sees 0 and
        // returns.
        if (initAdSdkState >= 0) {
            return;
        }
        initAdSdkState = 0;
        // Debug and staging are both off, and the listener updates initAdSdkState asynchronously
        // on success or failure.
        MiMoNewSdk.init(getApplicationContext(),
                "YOUR_MIMO_APP_ID",
                "修仙家族模拟器",
                new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        initAdSdkState = 1;
                        MLog.d(TAG, "mediation config init success");
                    }

                    @Override
                    public void onFailed(int error) {
                        initAdSdkState = 2;
                        MLog.d(TAG, "mediation config init failed:" + error);
                    }
                });
    }

    public void OnPrivacySuccess() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(PRIVACY_KEY, true);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        tryInitAdSDK();
        requestPermission();
    }

    private void requestPermission() {
        try {
            // Runtime permissions exist only from API 23, and older versions grant them at
            // install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> missing = new ArrayList<>();
                if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    missing.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    missing.add(android.Manifest.permission.READ_PHONE_STATE);
                }
                // Skips the request entirely when both permissions are already granted.
                if (!missing.isEmpty()) {
                    requestPermissions(missing.toArray(new String[0]), 1);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the consent flow still completes.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Acts only on request code 0 and ignores every other code.
            case 0: {
                // An empty result array, as from a cancelled request, is treated like a denial and
                // also finishes the activity.
                if (grantResults.length <= 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    finish();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {

                @Override
                public void onExit(int code) {
                    // 10001: the user confirmed exiting
                    if (code == 10001) {
                        // Ends the whole app process, not just this activity.
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }

                }
            });
            // Returning true consumes the key, so the default back handling does not close the
            // activity.
            return true;
        }
        // Every other key keeps the Unity activity's default handling.
        return super.onKeyDown(keyCode, event);
    }


}
