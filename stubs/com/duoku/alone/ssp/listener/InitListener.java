// Stand-in for the Duoku ad SDK's init callback: 0 means the ads can be used.
package com.duoku.alone.ssp.listener;

public interface InitListener {
    void onBack(int resultCode, String message);
}
