/*
 * Relays the Unity activity's lifecycle, result, new-intent and permission callbacks to the
 * SQwanCore singleton, and sets up the SDK and push helpers when the activity is created. The
 * activity must be passed to SetUnityActivity before onCreate runs, because onCreate reads its
 * package info.
 */
package com.jalderio.mus.unityactivity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.jalderio.mus.getuihelper.GetUIHelper;
import com.jalderio.mus.sqwanhelper.SqwanHelper;
import com.jalderio.mus.util.BatteryReceiver;
import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQAppConfig;

public class ActivityHandler {
    private SQAppConfig config;
    private UnityActivity unityActivity;

    public void SetUnityActivity(UnityActivity unityActivity) {
        this.unityActivity = unityActivity;
    }


    /**
     * Turns SDK debug off, logs the app's versionName, and then initialises SqwanHelper and
     * GetUIHelper. If the package lookup fails, the error is only printed and both init calls
     * still run.
     */
    public void onCreate(Bundle savedInstanceState) {
        // 设置debug
        SQwanCore.getInstance().setDebug(false);
        try {
            PackageInfo info = unityActivity.getPackageManager().getPackageInfo(unityActivity.getPackageName(), 0);
            //获取程序版本号
            SQwanCore.sendLog(info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化sdk
        SqwanHelper.instance.init();
        //初始化getui
        GetUIHelper.instance.Initial();

    }

    public void onStart() {
        SQwanCore.getInstance().onStart();

    }

    public void onRestart() {
        SQwanCore.getInstance().onRestart();
    }

    public void onResume() {
        // The battery receiver is registered here and unregistered in onPause, so it is active
        // only while the activity is in the foreground.
        BatteryReceiver.RegistBattery();
        SQwanCore.getInstance().onResume();

    }


    public void onPause() {
        BatteryReceiver.UnRegistBattery();
        SQwanCore.getInstance().onPause();

    }


    public void onStop() {
        SQwanCore.getInstance().onStop();

    }

    public void onDestroy() {
        SQwanCore.getInstance().onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SQwanCore.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        SQwanCore.getInstance().onNewIntent(intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { //请求权限的回调
        // GetUIHelper receives the permission result before SQwanCore does.
        GetUIHelper.instance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SQwanCore.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
