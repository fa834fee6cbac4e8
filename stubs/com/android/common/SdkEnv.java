// Stand-in for the game SDK host's environment: the host sets the game's current activity.
package com.android.common;

import android.app.Activity;
import android.content.Context;

public class SdkEnv {
    private static Activity activity;

    public static void setActivity(Activity current) {
        activity = current;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static Context context() {
        return activity.getApplicationContext();
    }
}
