/*
 * Starts push when the permissions are held, else on any answer to the request for them.
 */
package com.jalderio.mus.getuihelper;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.igexin.sdk.PushManager;
import com.jalderio.mus.unityactivity.UnityActivity;

/**
 * A single shared instance starts push, either right away or after asking the user for
 * permissions. Every path reads UnityActivity.currentActivity, so it must be set first.
 */
public class GetUIHelper {
    public static final GetUIHelper instance = new GetUIHelper();
    private static final int REQUEST_PERMISSION = 100;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Checks each permission in turn. The first one not granted triggers one request for the whole
     * array, then returns, so push waits for the answer. If both are held, push starts at once.
     */
    public void Initial() {
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(UnityActivity.currentActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(UnityActivity.currentActivity, PERMISSIONS, REQUEST_PERMISSION);
                return;
            }
        }
        initPush();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any answer carrying this request code starts push, even if grantResults denies
        // everything. Answers with other codes start nothing.
        if (requestCode == REQUEST_PERMISSION) {
            initPush();
        }
    }

    private void initPush() {
        PushManager.getInstance().initialize(UnityActivity.currentActivity.getApplicationContext());
    }
}
