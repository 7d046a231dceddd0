/*
 * Initialises the SQwanCore SDK with UnityActivity.currentActivity, which must already be set.
 */
package com.jalderio.mus.sqwanhelper;

import com.jalderio.mus.unityactivity.UnityActivity;
import com.sqwan.msdk.SQwanCore;

public class SqwanHelper {
    public static final SqwanHelper instance = new SqwanHelper();

    public void init() {
        SQwanCore.getInstance().init(UnityActivity.currentActivity);
    }
}
