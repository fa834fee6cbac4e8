/*
 * Connects the host SdkFacade interface to the DuoKu platform and ad SDKs. onCreate starts the
 * payment platform and the ad SDK. When the ad SDK reports success, initAds builds one ViewEntity
 * per configured banner, full-screen and reward placement and keeps them in three maps keyed by
 * place id; the show methods later look these up and pass the SDK's callbacks on to the caller's
 * AdListener. pay opens the pay center for a configured bill and uses the isPaying flag to refuse
 * overlapping purchases. It records each request id in a SharedPreferences file until a result
 * handler removes it, and lifecycle hooks forward resume, pause, destroy and quit to the SDKs.
 */
package com.support.module.baidu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Process;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.client.AdListener;
import com.android.client.AndroidSdk;
import com.android.client.SdkFacade;
import com.android.client.TaskFeedback;
import com.android.client.UserCenterListener;
import com.android.common.SdkEnv;
import com.android.common.SdkLog;
import com.duoku.alone.ssp.DuoKuAdSDK;
import com.duoku.alone.ssp.entity.ViewEntity;
import com.duoku.alone.ssp.listener.CallBackListener;
import com.duoku.alone.ssp.listener.InitListener;
import com.duoku.alone.ssp.listener.TimeOutListener;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;
import com.sdk.SdkConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaiduFacade implements SdkFacade {

    private static final String TAG = BaiduFacade.class.getName();
    /**
     * The only instance: the constructor is private, so callers reach it through Instance().
     */
    private static final BaiduFacade _instance = new BaiduFacade();
    /**
     * Name of the SharedPreferences file whose keys have the form "billId:requestId" and map to
     * false while a purchase is open; addRequestIdToCache, removeCacheRequestId and query all use
     * this same file and key format.
     */
    private static final String UNCHECK_PAYREQUESTID_FILE = "pay_request_ids";
    /**
     * Returned as-is by me(); nothing in this class puts values into it, so callers get the same
     * empty object each time.
     */
    private final JSONObject _me = new JSONObject();
    /**
     * Stored by onCreate and read by the three pay result handlers for its paymentResultListener,
     * so pay must not run before onCreate has stored it.
     */
    private AndroidSdk.Builder builder;
    /**
     * Only logout writes this field, and it writes false, so isLogin reports false in the code
     * shown.
     */
    private boolean _isLogin = false;

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        // Passes the foreground transition to the platform's statistics; onPause passes the
        // matching background transition.
        DKPlatform.getInstance().resumeBaiduMobileStatistic(activity);
    }

    @Override
    public void onPause(Activity activity) {
        DKPlatform.getInstance().pauseBaiduMobileStatistic(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Releases the ad SDK's banner, block and video ads when the host activity is destroyed.
        DuoKuAdSDK.getInstance().onDestoryBanner();
        DuoKuAdSDK.getInstance().onDestoryBlock();
        DuoKuAdSDK.getInstance().onDestoryVideo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    public static BaiduFacade Instance() {
        return _instance;
    }

    public void destroy() {
        // Kills the current process at once; nothing after this call runs.
        Process.killProcess(Process.myPid());
    }

    public boolean hasEnabled() {
        return _enabled;
    }

    private boolean _enabled = false;
    private JSONObject _data = null;

    private Context context = null;


    private HashMap<String, String> _productId2Idx = null;

    /**
     * Set just before the pay center is opened and cleared by each of onPayCancel, onPayFailure
     * and onPaySuccess; while it is true, a new pay call is cancelled at once.
     */
    private boolean isPaying = false;

    private JSONObject _paymentData = null;

    /**
     * The cast to Application means the caller must pass an Application instance; any other
     * Context, such as an Activity, throws ClassCastException here.
     */
    @Override
    public void sdkInitialized(Context context) {
        //初始化多酷广告SDK
        DuoKuAdSDK.getInstance().initApplication((Application) context);
        DuoKuAdSDK.getInstance().setOnline(true, context);
        DuoKuAdSDK.getInstance().setDebug(false);
        DuoKuAdSDK.getInstance().setChannel("DK");
    }

    private BaiduFacade() {
    }

    /**
     * Makes bdgameInit run only once, even if the platform init callback fires more than once.
     */
    private boolean bdGameInitialized = false;

    /**
     * Reads the landscape flag (default false) from the "data" section of SdkConfig, not from the
     * data argument. It then starts two separate initializations: the platform in SDK_PAY mode,
     * whose callback chains to bdgameInit, and the ad SDK, whose callback builds the ad entities.
     * An exception thrown while starting either one is printed and swallowed, so the caller is not
     * told.
     */
    @Override
    public void onCreate(final Activity activity, JSONObject data, AndroidSdk.Builder builder) {
        this.builder = builder;
        boolean landscape = SdkConfig.config().getConf("data").optBoolean("landscape", false);
        try {
            /**
             * 初始化时请注意第二个参数
             */
            DKPlatform.getInstance().init(activity, landscape, DKPlatformSettings.SdkMode.SDK_PAY, new IDKSDKCallBack() {

                @Override
                public void onResponse(String resultData) {
                    Log.d(TAG, "sdk init response: " + resultData);
                    if (!bdGameInitialized) {
                        DKPlatform.getInstance().bdgameInit(activity, new IDKSDKCallBack() {
                            @Override
                            public void onResponse(String resultData) {
                                Log.d(TAG, "bggameInit success");
                            }
                        });
                        bdGameInitialized = true;
                    }

                }
            });
            // initAds runs only when resultCode is 0; on any other code the three entity maps stay
            // empty, and every later show call finds no placement.
            DuoKuAdSDK.getInstance().init(activity, new InitListener() {
                @Override
                public void onBack(int resultCode, String message) {
                    //初始化结果，只有当resultCode=0,广告模块才能正常使用
                    if (0 == resultCode) {
                        Log.d(TAG, "Ad initialized successfully");
                        initAds();
                    } else {
                        Log.d(TAG, "Ads initialized failed, no ad will be served");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keyed by the configured place id string and filled only by initAds; showBanner, showFullAd
     * and showRewardAd read these maps.
     */
    private Map<String, ViewEntity> bannerViewEntityMap = new HashMap<>();
    private Map<String, ViewEntity> fullViewEntityMap = new HashMap<>();
    private Map<String, ViewEntity> videoViewEntityMap = new HashMap<>();

    /**
     * Walks every configured banner, full and video position and each placement under it; if two
     * placements in the same map share a place id, the entity put last replaces the earlier one.
     */
    private void initAds() {
        // banner ads
        for (SdkConfig.AdEntity bannerPos : SdkConfig.config().banners.values()) {
            for (SdkConfig.AdEntity.PlacementEntity ads : bannerPos.ads) {
                buildAndLoadBannerAd(ads.placeId);
            }
        }

        // full screen ads
        for (SdkConfig.AdEntity fullAdPos : SdkConfig.config().fulls.values()) {
            for (SdkConfig.AdEntity.PlacementEntity ads : fullAdPos.ads) {
                buildAndLoadFullAd(ads.placeId, ads.placeType);
            }
        }

        // reward ads
        for (SdkConfig.AdEntity rewardAd : SdkConfig.config().videos.values()) {
            for (SdkConfig.AdEntity.PlacementEntity ads : rewardAd.ads) {
                buildAndLoadRewardVideoAd(ads.placeId);
            }
        }
    }

    /**
     * Only builds and stores the entity; no ad is requested until showBanner. Orientation is read
     * here, once, so the direction stays as it was at init time. The place id must be a decimal
     * integer, or parseInt throws NumberFormatException, which stops the rest of initAds.
     */
    private void buildAndLoadBannerAd(String bannerPlaceId) {
        ViewEntity viewEntity = new ViewEntity();
        int orientation = SdkEnv.getActivity().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Direction is set only in landscape; in portrait the entity keeps its default
            // direction.
            viewEntity.setDirection(2);
        }
        viewEntity.setType(0);
        viewEntity.setSeatId(Integer.parseInt(bannerPlaceId));
        bannerViewEntityMap.put(bannerPlaceId, viewEntity);
    }

    private void buildAndLoadFullAd(String fullAdPlaceId, String adType) {
        ViewEntity viewEntity = new ViewEntity();
        int orientation = SdkEnv.getActivity().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewEntity.setDirection(2);
        }
        // A placeType of "video" selects type 8, which showFullAd sends down the full-screen video
        // path; any other value, including null, selects type 1, which takes the block view path.
        if ("video".equals(adType)) {
            viewEntity.setType(8);
        } else {
            viewEntity.setType(1);
        }
        viewEntity.setSeatId(Integer.parseInt(fullAdPlaceId));
        fullViewEntityMap.put(fullAdPlaceId, viewEntity);
    }

    private void buildAndLoadRewardVideoAd(String videoPlaceId) {
        ViewEntity viewEntity = new ViewEntity();
        // Reward entities use type 4 and are read only by showRewardAd.
        viewEntity.setType(4);
        int orientation = SdkEnv.getActivity().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewEntity.setDirection(2);
        }
        viewEntity.setSeatId(Integer.parseInt(videoPlaceId));
        videoViewEntityMap.put(videoPlaceId, viewEntity);
    }

    @Override
    public void login(final UserCenterListener listener) {
        SdkLog.log("game login: begin");
    }

    @Override
    public void logout() {
        _isLogin = false;
    }

    @Override
    public boolean isLogin() {
        return _isLogin;
    }

    @Override
    public JSONObject me() {
        return _me;
    }

    /**
     * Scans the pending-request file for entries whose value is Boolean false, splits each key on
     * ':' into bill id and request id, and passes both on. A negative bill checks every pending
     * entry; otherwise the loop stops at the first entry whose bill id matches. Example: with key
     * "12:req_42" and bill 12, it calls query(12, "req_42") and breaks.
     */
    @Override
    public void query(int bill) {
        SharedPreferences preferences = SdkEnv.context().getSharedPreferences(UNCHECK_PAYREQUESTID_FILE, Context.MODE_PRIVATE);
        Map<String, ?> map = preferences.getAll();
        boolean noCheck = true;
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (entry == null) {
                continue;
            }
            Object vobj = entry.getValue();
            // Skips values that are missing, not Boolean, or true; only false marks a request
            // still waiting for a result.
            if (vobj == null || !(vobj instanceof Boolean) || (Boolean) vobj != false) {
                continue;
            }
            String ks = entry.getKey();
            String[] infos = ks.split(":");
            // A key whose prefix is not numeric throws NumberFormatException here, and a key
            // without ':' fails when infos[1] is read.
            int billId = Integer.parseInt(infos[0]);
            if (bill < 0) {
                query(billId, infos[1]);
            } else if (bill == billId) {
                query(billId, infos[1]);
                break;
            }
            noCheck = false;
        }

        if (noCheck) {
            SdkLog.log("Process query: no pay to check");
        }
    }

    private void query(int bill, String requestId) {
        //无需实现
    }

    @Override
    public void track(String eventName) {

    }

    @Override
    public void track(String eventName, String eventValue) {

    }

    @Override
    public void track(String eventName, String eventValue, String subKey, int subValue) {

    }

    @Override
    public void track(String eventName, Map<String, Object> params) {

    }

    @Override
    public JSONObject getConfig() {
        return null;
    }

    private void initPayment() {
    }

    //将RequestId添加到缓存，以后查询用
    private void addRequestIdToCache(int bill, String requestId) {
        SharedPreferences preferences = SdkEnv.context().getSharedPreferences(UNCHECK_PAYREQUESTID_FILE, Context.MODE_PRIVATE);
        // commit() writes synchronously. The key joins bill and request id with ':', so bill 7 and
        // "req_42" give "7:req_42", the form that query splits.
        preferences.edit().putBoolean(bill + ":" + requestId, false).commit();
        preferences.edit().commit();
    }

    //从缓存中移除RequestId
    private void removeCacheRequestId(int bill, String requestId) {
        SharedPreferences preferences = SdkEnv.context().getSharedPreferences(UNCHECK_PAYREQUESTID_FILE, Context.MODE_PRIVATE);
        // Early failures call this with a null requestId, which targets the key "7:null" for bill
        // 7; removing a key that is absent leaves the file unchanged.
        preferences.edit().remove(bill + ":" + requestId).commit();
        preferences.edit().commit();
    }

    /**
     * Goes through runOnUiThread so it can be called from a pay callback on any thread; it uses
     * whichever activity SdkEnv holds when the Runnable runs.
     */
    private void toast(final String txt) {
        SdkEnv.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SdkEnv.getActivity(), txt, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns -1 on every path, including a purchase that was opened, so the caller learns the
     * outcome only through builder.paymentResultListener.
     */
    @Override
    public int pay(final int billId) {
        // An unknown bill id returns here, before isPaying is touched and without telling the
        // listener.
        if (!SdkConfig.config().payment.fees.containsKey(String.valueOf(billId))) {
            return -1;
        }
        try {
            // A second purchase while isPaying is set is reported as cancelled. onPayCancel
            // receives a null request id, so it removes no real cache entry.
            if (isPaying) {
                onPayCancel(billId, null);
                SdkLog.log("[pay] 提交支付取消，请等待上次支付完成！" + billId);
                return -1;
            }
            isPaying = true;
            // Repeats the fee check, this time guarding against a null payment. The else branch
            // reports code -1 to the listener, and onPayFailure clears isPaying.
            if (SdkConfig.config().payment != null && SdkConfig.config().payment.fees.containsKey(String.valueOf(billId))) {
                SdkConfig.PaymentEntity.FeeEntity fee = SdkConfig.config().payment.fees.get(String.valueOf(billId));
                String productId = fee.productId;
                String price = String.valueOf(fee.price);
                String productName = fee.title;
                // The request id is "req_" followed by the current time in milliseconds. It forms
                // the cache key and is passed to every result handler of this purchase.
                final String requestId = "req_" + System.currentTimeMillis(); //自有的唯一标识Id
                // Pass-through field sent with the product: "ivy" followed by the bill id, for
                // example "ivy7".
                String productIden = "ivy" + billId; //客户端透传字段
                final Activity activity = SdkEnv.getActivity();
                GamePropsInfo gameInfo = new GamePropsInfo(productId, price, productName, productIden);
                // The result comes back as a JSON string, and function_status_code chooses the
                // handler. 3010 goes to onPaySuccess and 3012 to onPayCancel. Every other code,
                // including the ones that show their own toast, goes to onPayFailure with that
                // code.
                DKPlatform.getInstance().invokePayCenterActivity(activity, gameInfo, null, null,
                        new IDKSDKCallBack() {
                            @Override
                            public void onResponse(String resultData) {
                                Log.d("GamePropsActivity", resultData);
                                try {
                                    JSONObject jsonObject_temp = new JSONObject(resultData);
                                    int function_status_code = jsonObject_temp
                                            .getInt("function_status_code");
                                    if (function_status_code == 3010) {
                                        // The bd_order_* fields are read into local variables,
                                        // each "" when absent; none of them is passed on to the
                                        // handlers or the listener.
                                        String bdOrderId = "";
                                        String bdOrderStatus = "";
                                        String bdOrderProductId = "";
                                        String bdOrderPayChannel = "";
                                        String bdOrderPrice = "";
                                        String bdOrderPriceOriginal = "";
                                        if (jsonObject_temp.has("bd_order_id")) {
                                            bdOrderId = jsonObject_temp
                                                    .getString("bd_order_id");
                                        }
                                        if (jsonObject_temp.has("bd_order_status")) {
                                            bdOrderStatus = jsonObject_temp
                                                    .getString("bd_order_status");
                                        }
                                        if (jsonObject_temp
                                                .has("bd_order_product_id")) {
                                            bdOrderProductId = jsonObject_temp
                                                    .getString("bd_order_product_id");
                                        }
                                        if (jsonObject_temp
                                                .has("bd_order_pay_channel")) {
                                            bdOrderPayChannel = jsonObject_temp
                                                    .getString("bd_order_pay_channel");
                                        }
                                        if (jsonObject_temp.has("bd_order_price")) {
                                            bdOrderPrice = jsonObject_temp
                                                    .getString("bd_order_price");
                                        }
                                        if (jsonObject_temp
                                                .has("bd_order_price_original")) {
                                            bdOrderPriceOriginal = jsonObject_temp
                                                    .getString("bd_order_price_original");
                                        }
                                        onPaySuccess(billId, requestId);
                                        toast("道具购买成功");
                                    } else if (function_status_code == 3015) {
                                        toast("用户透传数据不合法");
                                        onPayFailure(billId, requestId, function_status_code);
                                    } else if (function_status_code == 3014) {
                                        toast("玩家关闭支付中心");
                                        onPayFailure(billId, requestId, function_status_code);
                                    } else if (function_status_code == 3011) {
                                        toast("购买失败");
                                        onPayFailure(billId, requestId, function_status_code);
                                    } else if (function_status_code == 3013) {
                                        toast("购买出现异常");
                                        onPayFailure(billId, requestId, function_status_code);
                                    } else if (function_status_code == 3012) {
                                        toast("取消支付");
                                        onPayCancel(billId, requestId);
                                    } else {
                                        toast("支付出现未知错误");
                                        onPayFailure(billId, requestId, function_status_code);
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    onPayFailure(billId, requestId, 0);
                                }
                            }
                        });
                //添加请求Id到未完成计费点缓存
                addRequestIdToCache(billId, requestId);
            } else {
                onPayFailure(billId, null, -1);
                SdkLog.log("[pay] 该计费点没有配置或者没有数据，请检查！" + billId);
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            onPayFailure(billId, null, -2);
            return -1;
        }
        return -1;
    }

    /**
     * Clears isPaying and the cache key even when no listener is set; builder itself must not be
     * null, which means onCreate has already run.
     */
    private void onPayCancel(int billId, String requestId) {
        if (builder.paymentResultListener != null) {
            builder.paymentResultListener.onPaymentCanceled(billId);
            SdkLog.log("[pay] 提交支付取消！" + billId);
        }
        isPaying = false;
        //移除请求Id到未完成计费点缓存
        removeCacheRequestId(billId, requestId);
    }

    /**
     * Notifies the listener first, then removes the cache key and clears isPaying. The status code
     * only reaches the log message, and the listener receives just the bill id.
     */
    private void onPayFailure(int billId, String requestId, int statusCode) {
        if (builder.paymentResultListener != null) {
            builder.paymentResultListener.onPaymentFail(billId);
            String msg = "[pay] 提交支付失败！" + billId + ", errorCode = " + statusCode;
            SdkLog.log(msg);
            Log.e("pay", msg);
        }
        //移除请求Id到未完成计费点缓存
        removeCacheRequestId(billId, requestId);
        isPaying = false;
    }

    /**
     * Same order as onPayFailure: listener first, then the cache key is removed and isPaying is
     * cleared, so a listener that starts a new pay call is still refused.
     */
    private void onPaySuccess(int billId, String requestId) {
        if (builder.paymentResultListener != null) {
            builder.paymentResultListener.onPaymentSuccess(billId);
            SdkLog.log("[pay] 提交支付成功！" + billId);
        }
        //移除请求Id到未完成计费点缓存
        removeCacheRequestId(billId, requestId);
        isPaying = false;
    }

    @Override
    public void showBanner(String placeId, int posId) {

        // Unknown place ids are logged and ignored; this includes every id when the ad SDK failed
        // to initialize.
        if (!bannerViewEntityMap.containsKey(placeId)) {
            Log.e(TAG, "no placeId: " + placeId + " found");
            return;
        }

        ViewEntity viewEntity = bannerViewEntityMap.get(placeId);
        final Activity activity = SdkEnv.getActivity();
        // The decor view is cast to FrameLayout so the banner holder can sit on top of the content
        // at a chosen gravity.
        final FrameLayout container = (FrameLayout) activity.getWindow().getDecorView();

        // posId chooses the gravity: 1 left-top, 2 left-bottom, 3 top-center, 5 center, 6
        // right-top, 7 right-bottom. Any other value, such as 0 or 4, keeps bottom-center.
        int gravity = Gravity.BOTTOM | Gravity.CENTER;
        switch (posId) {
            case 1:
                // LeftTop
                gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case 3:
                // TopCenter
                gravity = Gravity.TOP | Gravity.CENTER;
                break;
            case 5:
                // CenterCenter
                gravity = Gravity.CENTER;
                break;
            case 7:
                // RightBottom
                gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case 6:
                // RightTop
                gravity = Gravity.RIGHT | Gravity.TOP;
                break;
            case 2:
                // LeftBottom
                gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
        }
        //广告条放置位置
        FrameLayout.LayoutParams lfp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                gravity);
        // A single holder tagged "ad_banner" serves every banner. It is created on the first show;
        // on later shows it is emptied, made visible again after closeBanner and given the new
        // gravity, so only one banner is on screen at a time.
        FrameLayout existing = container.findViewWithTag("ad_banner");
        if (existing == null) {
            existing = new FrameLayout(activity);
            existing.setTag("ad_banner");
            container.addView(existing, lfp);
        } else {
            existing.removeAllViews();
            existing.setVisibility(View.VISIBLE);
            existing.setLayoutParams(lfp);
        }
        // Banner results are only logged; showBanner has no listener to pass them to.
        TimeOutListener listener = new TimeOutListener() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "Banner OnSuccess " + s);
            }

            @Override
            public void onFailed(int i) {
                Log.d(TAG, "Banner onFailed " + i);
            }

            @Override
            public void onClick(int i) {

            }
        };

        DuoKuAdSDK.getInstance().showBannerView(activity, viewEntity, existing, listener);
    }

    public void closeNativeBanner(String placeId) {

    }

    @Override
    public void showFullAd(String placeId, final AdListener listener) {
        // An unknown place id returns without calling the listener, while showRewardAd reports
        // load and show failures in the same case.
        final ViewEntity viewEntity = fullViewEntityMap.get(placeId);
        if (viewEntity == null) {
            return;
        }
        final Activity activity = SdkEnv.getActivity();

        // type 8: full screen video
        if (viewEntity.getType() == 8) {
            // The video is cached first and shown from onReady; onAdShow is reported right after
            // the show request, and onComplete reports nothing.
            DuoKuAdSDK.getInstance().cacheFullScreenBlockVideo(activity, viewEntity, new CallBackListener() {

                @Override
                public void onReady() {
                    DuoKuAdSDK.getInstance().showFullScreenVideoImmediate(activity, viewEntity);
                    if (null != listener) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onClick(int posId) {
                    if (null != listener) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onFailMsg(String message) {
                    Log.d(TAG, "onFailMsg: " + message);
                    if (null != listener) {
                        listener.onAdShowFails();
                    }
                }
            });
        } else {
            //其他类型，调用显示即可
            DuoKuAdSDK.getInstance().showBlockView(activity, viewEntity, new TimeOutListener() {
                @Override
                public void onSuccess(String s) {
                    Log.d(TAG, "Block View Show success");
                    if (null != listener) {
                        listener.onAdShow();
                    }
                }

                @Override
                public void onFailed(int i) {
                    Log.d(TAG, "BlonFailed(): " + i);
                    if (null != listener) {
                        listener.onAdShowFails();
                    }
                }

                @Override
                public void onClick(int i) {
                    Log.d(TAG, "onClick(): " + i);
                    if (null != listener) {
                        listener.onAdClicked();
                    }
                }
            });
        }
    }

    /**
     * initAds builds the entities at init; the ad content itself is requested when showFullAd or
     * showRewardAd runs.
     */
    @Override
    public void loadFullAd(String placeId, AdListener listener) {
        // pre loaded
    }

    @Override
    public void showRewardAd(String placeId, final AdListener listener) {
        // A missing entity reports both load and show failure, the same pair that onFailMsg sends
        // when the SDK fails.
        final ViewEntity viewEntity = videoViewEntityMap.get(placeId);
        if (viewEntity == null) {
            if (null != listener) {
                listener.onAdLoadFails();
                listener.onAdShowFails();
            }
            return;
        }
        final Activity activity = SdkEnv.getActivity();
        // The video is cached first and played from onReady. The reward comes only from
        // onComplete, passed as onAdReward(false); clicks are not forwarded.
        DuoKuAdSDK.getInstance().cacheVideo(activity, viewEntity, new CallBackListener() {

            @Override
            public void onReady() {
                DuoKuAdSDK.getInstance().showVideoImmediate(activity, viewEntity);
            }

            @Override
            public void onComplete() {
                // 播放完毕回调此处
                if (null != listener) {
                    listener.onAdReward(false);
                }
            }

            @Override
            public void onClick(int posId) {

            }

            @Override
            public void onFailMsg(String message) {
                Log.d(TAG, "视频加载失败： " + message);
                if (null != listener) {
                    listener.onAdLoadFails();
                    listener.onAdShowFails();
                }
            }
        });
    }

    @Override
    public void closeBanner() {
        // Hides the tagged holder instead of detaching it, so showBanner can reuse it; if no
        // banner has been shown, the holder is absent and nothing happens.
        Activity activity = SdkEnv.getActivity();
        final FrameLayout container = (FrameLayout) activity.getWindow().getDecorView();
        FrameLayout existing = container.findViewWithTag("ad_banner");
        if (existing != null) {
            existing.setVisibility(View.INVISIBLE);
            DuoKuAdSDK.getInstance().hideBannerView(activity, existing);
            existing.removeAllViews();
        }
    }

    public void showNativeBanner(String posId, int available, int posIdx) {

    }

    /**
     * Runs the platform's exit flow on the UI thread. The process is killed only when the exit
     * callback responds, so without a response the app keeps running.
     */
    @Override
    public void onQuit() {
        SdkEnv.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DKPlatform.getInstance().bdgameExit(SdkEnv.getActivity(), new IDKSDKCallBack() {

                    @Override
                    public void onResponse(String resultData) {
                        Process.killProcess(Process.myPid());
                    }
                });
            }
        });
    }

    @Override
    public void startRecording(TaskFeedback feedback) {

    }

    @Override
    public void pauseRecording() {

    }

    @Override
    public void continueRecording() {

    }

    @Override
    public void stopRecording(TaskFeedback feedback) {

    }

    /**
     * The recording and photo-permission queries all return false here, as do isRecording and
     * hasPhotoWritePermission.
     */
    @Override
    public boolean isRecordingSupported() {
        return false;
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public boolean hasPhotoWritePermission() {
        return false;
    }

    @Override
    public void shareRecentRecordVideo(TaskFeedback feedback) {

    }

    @Override
    public void requestPhotoWritePermission() {

    }

    @Override
    public void openSettingPage() {

    }

    @Override
    public void resetIdCheck() {

    }

    @Override
    public void verifyIdCard() {

    }

    @Override
    public int getIdCardVerifyedAge() {
        return 0;
    }

    public void savePlayerInfo(String roleId, String roleName, String roleLevel, String zoneId) {

    }

    /**
     * Passes the pause to the platform with the current SdkEnv activity; the response is only
     * logged.
     */
    @Override
    public void pauseGame() {
        DKPlatform.getInstance().bdgamePause(SdkEnv.getActivity(), new IDKSDKCallBack() {
            @Override
            public void onResponse(String resultData) {
                Log.d(TAG, "Game paused");
            }
        });
    }
}
