// Stand-in for the Duoku ad SDK's banner and block view callback.
package com.duoku.alone.ssp.listener;

public interface TimeOutListener {
    void onSuccess(String message);

    void onFailed(int code);

    void onClick(int code);
}
