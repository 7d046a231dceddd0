/*
 * The game's activity, kept for the helpers, relays its callbacks to ActivityHandler. The Unity
 * engine that it hosts is not rebuilt.
 */
package com.jalderio.mus.unityactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Each lifecycle callback calls super first and then passes the same arguments to the handler, so
 * the handler sees every event after the framework has handled it.
 */
public class UnityActivity extends Activity {
    /**
     * Set in onCreate and not cleared in this class. GetUIHelper, SqwanHelper and BatteryReceiver
     * all read it, so they work only after onCreate has run.
     */
    public static UnityActivity currentActivity;
    private final ActivityHandler handler = new ActivityHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the handler gets the activity and runs its onCreate, so any code reached
        // from there can already read currentActivity.
        currentActivity = this;
        handler.SetUnityActivity(this);
        handler.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        handler.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handler.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handler.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This is the only route by which permission answers reach the handler. Push starting
        // after a permission request depends on this relay.
        handler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
