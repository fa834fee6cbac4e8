// Stand-in for the Duoku ad SDK, an ad service that is not rebuilt here: a banner is a plain placeholder
// with the word "AD", a block view and a video show at once and answer their listeners.
package com.duoku.alone.ssp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duoku.alone.ssp.entity.ViewEntity;
import com.duoku.alone.ssp.listener.CallBackListener;
import com.duoku.alone.ssp.listener.InitListener;
import com.duoku.alone.ssp.listener.TimeOutListener;

import java.util.HashMap;
import java.util.Map;

public class DuoKuAdSDK {
    private static final DuoKuAdSDK instance = new DuoKuAdSDK();

    private Application application;
    private View banner;
    private final Map<ViewEntity, CallBackListener> cachedVideos = new HashMap<>();

    public static DuoKuAdSDK getInstance() {
        return instance;
    }

    public void initApplication(Application application) {
        this.application = application;
    }

    public void setOnline(boolean online, Context context) {
    }

    public void setDebug(boolean debug) {
    }

    public void setChannel(String channel) {
    }

    public void init(Activity activity, InitListener listener) {
        if (application == null) {
            listener.onBack(1, "initApplication was not called");
        } else {
            listener.onBack(0, "ok");
        }
    }

    public void showBannerView(Activity activity, ViewEntity entity, ViewGroup container, TimeOutListener listener) {
        TextView placeholder = new TextView(activity);
        placeholder.setText("AD");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0, 90, 160));
        placeholder.setGravity(Gravity.CENTER);
        container.addView(placeholder, new ViewGroup.LayoutParams(320, 50));
        banner = placeholder;
        listener.onSuccess("banner shown");
    }

    public void hideBannerView(Activity activity, ViewGroup container) {
        onDestoryBanner();
    }

    public void showBlockView(Activity activity, ViewEntity entity, TimeOutListener listener) {
        listener.onSuccess("block view shown");
    }

    public void cacheFullScreenBlockVideo(Activity activity, ViewEntity entity, CallBackListener listener) {
        cacheVideo(activity, entity, listener);
    }

    public void cacheVideo(Activity activity, ViewEntity entity, CallBackListener listener) {
        cachedVideos.put(entity, listener);
        listener.onReady();
    }

    public void showFullScreenVideoImmediate(Activity activity, ViewEntity entity) {
        showVideoImmediate(activity, entity);
    }

    /** Plays the cached video through and answers the listener that cached it. */
    public void showVideoImmediate(Activity activity, ViewEntity entity) {
        CallBackListener listener = cachedVideos.remove(entity);
        if (listener != null) {
            listener.onComplete();
        }
    }

    public void onDestoryBanner() {
        if (banner != null && banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }

    public void onDestoryBlock() {
        // a block view closes once shown: nothing of it stays
    }

    public void onDestoryVideo() {
        cachedVideos.clear();
    }
}
