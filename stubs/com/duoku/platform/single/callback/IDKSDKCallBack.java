// Stand-in for the Duoku platform SDK's callback, which answers with a JSON string.
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
    void onResponse(String resultData);
}
