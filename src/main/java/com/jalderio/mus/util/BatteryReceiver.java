// Keeps the battery level in percent for the game while the activity is in front.
package com.jalderio.mus.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.jalderio.mus.unityactivity.UnityActivity;

public class BatteryReceiver extends BroadcastReceiver {
    /**
     * Percent from the latest broadcast; stays -1 until the first one arrives.
     */
    public static int level = -1;
    private static BatteryReceiver receiver;

    public static void RegistBattery() {
        // Kept in the static field so that UnRegistBattery removes the same instance that was
        // registered.
        receiver = new BatteryReceiver();
        UnityActivity.currentActivity.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public static void UnRegistBattery() {
        UnityActivity.currentActivity.unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Integer percent, multiplied before dividing to keep precision: level 50 and scale 200
        // give 5000 / 200 = 25. A missing level reads 0, and a missing scale reads 100.
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        Logger.d("battery:" + level);
    }
}
