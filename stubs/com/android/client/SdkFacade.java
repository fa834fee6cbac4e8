// Stand-in for the game SDK host's plug-in interface: the form in which the host calls a channel plug-in.
package com.android.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.Map;

public interface SdkFacade {
    void onStart(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void sdkInitialized(Context context);

    void onCreate(Activity activity, JSONObject data, AndroidSdk.Builder builder);

    void login(UserCenterListener listener);

    void logout();

    boolean isLogin();

    JSONObject me();

    void query(int bill);

    void track(String eventName);

    void track(String eventName, String eventValue);

    void track(String eventName, String eventValue, String subKey, int subValue);

    void track(String eventName, Map<String, Object> params);

    JSONObject getConfig();

    int pay(int billId);

    void showBanner(String placeId, int posId);

    void showFullAd(String placeId, AdListener listener);

    void loadFullAd(String placeId, AdListener listener);

    void showRewardAd(String placeId, AdListener listener);

    void closeBanner();

    void onQuit();

    void startRecording(TaskFeedback feedback);

    void pauseRecording();

    void continueRecording();

    void stopRecording(TaskFeedback feedback);

    boolean isRecordingSupported();

    boolean isRecording();

    boolean hasPhotoWritePermission();

    void shareRecentRecordVideo(TaskFeedback feedback);

    void requestPhotoWritePermission();

    void openSettingPage();

    void resetIdCheck();

    void verifyIdCard();

    int getIdCardVerifyedAge();

    void pauseGame();
}
