// Stand-in for the push SDK, which is not rebuilt: it logs that push was set up for the package.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        Log.d("PushManager", "initialize " + context.getPackageName());
    }
}
