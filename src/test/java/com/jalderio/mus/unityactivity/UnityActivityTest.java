/*
 * Runs UnityActivity under Robolectric and checks what reaches the SDK and push, and in what
 * order, using the log lines the SQwanCore and PushManager classes write for each call. Lifecycle,
 * activity-result, intent and permission callbacks are driven on the activity and compared with
 * expected log lists. The battery test reads BatteryReceiver.level directly.
 */
package com.jalderio.mus.unityactivity;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.jalderio.mus.util.BatteryReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityActivityTest {
    private static final String[] PERMISSIONS = {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE};
    /**
     * The push log line. The package name comes from the test application's context.
     */
    private static final String PUSH = "initialize com.jalderio.mus";

    /**
     * When asked, grants both permissions before setup so GetUIHelper starts push at once instead
     * of requesting them. Setup drives create, start and resume.
     */
    private static ActivityController<UnityActivity> start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        return Robolectric.buildActivity(UnityActivity.class).setup();
    }

    // what reached the SDK and push stand-ins, from the given call on
    private static List<String> calls(int from) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Keeps only these two tags, in log order.
            if (item.tag.matches("SQwanCore|PushManager")) {
                // Strips each @ and the word after it, such as an object's hash suffix, so a
                // string like UnityActivity@1a2b compares as UnityActivity.
                out.add(item.msg.replaceAll("@\\w+", ""));
            }
        }
        // The from index skips the start-up calls: six with permissions granted, five without,
        // because then push waits.
        return out.subList(from, out.size());
    }

    @Test
    public void startSetsUpSdkAndPush() {
        start(true);
        // Start-up order: SDK debug flag, log, init with the activity, push, then the SDK's
        // onStart and onResume.
        assertEquals(List.of("setDebug [false]", "sendLog [1.0]", "init [com.jalderio.mus.unityactivity.UnityActivity]",
                PUSH, "onStart []", "onResume []"), calls(0));
    }

    @Test
    public void lifecycleReachesSdk() {
        start(true).pause().stop().restart().resume().pause().stop().destroy();
        assertEquals(List.of("onPause []", "onStop []", "onRestart []", "onStart []", "onResume []", "onPause []",
                "onStop []", "onDestroy []"), calls(6));
    }

    @Test
    public void resultAndIntentReachSdk() {
        UnityActivity activity = start(true).get();
        activity.onActivityResult(7, 1, null);
        activity.onNewIntent(new Intent("again"));
        assertEquals(List.of("onActivityResult [7, 1, null]", "onNewIntent [Intent { act=again }]"), calls(6));
    }

    @Test
    public void pushAsksForPermissionsAndStartsOnItsOwnAnswerBeforeSdkHearsIt() {
        UnityActivity activity = start(false).get();
        var request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // An answer with a code one above the request's is relayed but starts nothing. The real
        // code starts push even though both answers deny. Push logs before the SDK hears that
        // second answer.
        activity.onRequestPermissionsResult(request.requestCode + 1, PERMISSIONS, new int[] {-1, -1});
        activity.onRequestPermissionsResult(request.requestCode, PERMISSIONS, new int[] {-1, -1});
        // Arrays.deepToString prints the permissions array in the same form as List.toString, so
        // the expected text can be built from List.of.
        String relayed = ", " + List.of(PERMISSIONS) + ", [-1, -1]]";
        assertEquals(List.of("onRequestPermissionsResult [" + (request.requestCode + 1) + relayed, PUSH,
                "onRequestPermissionsResult [" + request.requestCode + relayed), calls(5));
    }

    @Test
    public void batteryLevelFollowsBroadcastsOnlyWhileResumed() {
        ActivityController<UnityActivity> controller = start(true);
        // 50 of 200 gives 25 percent.
        battery(controller.get(), 50, 200);
        assertEquals(25, BatteryReceiver.level);
        // Once paused, broadcasts no longer change level, so a later 10 of 100 leaves it at 25.
        controller.pause();
        battery(controller.get(), 10, 100);
        assertEquals(25, BatteryReceiver.level);
    }

    private static void battery(UnityActivity activity, int level, int scale) {
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale));
        // Broadcasts are delivered on the main looper, so it is idled before level is read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
