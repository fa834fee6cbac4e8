// Stand-in for the game SDK host's log, written to android.util.Log.
package com.android.common;

import android.util.Log;

public class SdkLog {
    private static final String TAG = "SdkLog";

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
