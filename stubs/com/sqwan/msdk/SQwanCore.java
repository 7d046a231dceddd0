// Stand-in for the game's sign-in and billing SDK, which is not rebuilt: each call logs its name
// and arguments, so a run shows what reached it, and answers nothing else.
package com.sqwan.msdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;

public class SQwanCore {
    private static final SQwanCore instance = new SQwanCore();

    public static SQwanCore getInstance() {
        return instance;
    }

    private static void log(String name, Object... args) {
        Log.d("SQwanCore", name + " " + Arrays.deepToString(args));
    }

    public static void sendLog(String msg) {
        log("sendLog", msg);
    }

    public void setDebug(boolean debug) {
        log("setDebug", debug);
    }

    public void init(Context context) {
        log("init", context);
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent", intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult", requestCode, permissions, grantResults);
    }
}
