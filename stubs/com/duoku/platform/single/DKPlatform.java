// Stand-in for the Duoku platform SDK (pay centre and statistics), a billing service that is not rebuilt here.
// Every payment answers unpaid (3014, the player closed the pay centre) unless a test sets the next answer.
package com.duoku.platform.single;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

public class DKPlatform {
    private static final DKPlatform instance = new DKPlatform();
    private static final int PAY_CENTRE_CLOSED = 3014;

    private boolean gameInitialized = false;
    private boolean statisticRunning = false;
    private int nextPayStatus = PAY_CENTRE_CLOSED;

    public static DKPlatform getInstance() {
        return instance;
    }

    public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode, IDKSDKCallBack callback) {
        callback.onResponse("{\"function_status_code\":0,\"mode\":\"" + mode + "\",\"landscape\":" + landscape + "}");
    }

    public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
        gameInitialized = true;
        callback.onResponse("{\"function_status_code\":0}");
    }

    public boolean isGameInitialized() {
        return gameInitialized;
    }

    public void resumeBaiduMobileStatistic(Activity activity) {
        statisticRunning = true;
    }

    public void pauseBaiduMobileStatistic(Activity activity) {
        statisticRunning = false;
    }

    public boolean isStatisticRunning() {
        return statisticRunning;
    }

    /** For a test only: the status code that the next payment answers with. */
    public void setNextPayStatus(int statusCode) {
        nextPayStatus = statusCode;
    }

    /** The pay centre answers after this call has returned, on the main thread. */
    public void invokePayCenterActivity(Activity activity, GamePropsInfo props, Object mobileData, Object unicomData,
                                        final IDKSDKCallBack callback) {
        final int status = nextPayStatus;
        nextPayStatus = PAY_CENTRE_CLOSED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse("{\"function_status_code\":" + status + "}");
            }
        });
    }

    public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
        callback.onResponse("{\"function_status_code\":0}");
    }

    public void bdgamePause(Activity activity, IDKSDKCallBack callback) {
        callback.onResponse("{\"function_status_code\":0}");
    }
}
