// Stand-in for the game SDK host's ad callback, which the game hands to a plug-in with each ad it asks for.
package com.android.client;

public interface AdListener {
    void onAdShow();

    void onAdClicked();

    void onAdShowFails();

    void onAdLoadFails();

    void onAdReward(boolean skipped);
}
