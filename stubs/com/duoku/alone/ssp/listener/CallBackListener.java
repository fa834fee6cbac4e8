// Stand-in for the Duoku ad SDK's video callback.
package com.duoku.alone.ssp.listener;

public interface CallBackListener {
    void onReady();

    void onComplete();

    void onClick(int posId);

    void onFailMsg(String message);
}
