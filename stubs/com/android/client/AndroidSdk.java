// Stand-in for the game SDK host's entry class: only the builder that hands a plug-in the game's payment listener.
package com.android.client;

public class AndroidSdk {
    public interface PaymentResultListener {
        void onPaymentSuccess(int billId);

        void onPaymentFail(int billId);

        void onPaymentCanceled(int billId);
    }

    public static class Builder {
        public PaymentResultListener paymentResultListener;
    }
}
