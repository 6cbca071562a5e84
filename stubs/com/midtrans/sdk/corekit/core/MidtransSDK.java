// Stand-in for Midtrans corekit's MidtransSDK (payment service not reachable, billing): card registration always fails unless a test sets a token.
package com.midtrans.sdk.corekit.core;

import com.midtrans.sdk.corekit.callback.CardRegistrationCallback;
import com.midtrans.sdk.corekit.models.CardRegistrationResponse;

public class MidtransSDK {
    private static final MidtransSDK INSTANCE = new MidtransSDK();
    private static volatile String testCardToken;

    public static MidtransSDK getInstance() {
        return INSTANCE;
    }

    // For tests only (the app never calls it): well-formed cards then register with this token; null restores failure.
    public static void setTestCardToken(String token) {
        testCardToken = token;
    }

    public void cardRegistration(String cardNumber, String cardCvv, String cardExpMonth, String cardExpYear, CardRegistrationCallback callback) {
        String token = testCardToken;
        String number = cardNumber == null ? "" : cardNumber.replace(" ", "");
        boolean wellFormed = number.matches("\\d{13,19}") && cardCvv != null && cardCvv.matches("\\d{3,4}")
                && cardExpMonth != null && cardExpMonth.matches("0[1-9]|1[0-2]") && cardExpYear != null && cardExpYear.matches("\\d{4}");
        if (!wellFormed) {
            callback.onFailure(new CardRegistrationResponse(null, null), "Invalid card data");
        } else if (token == null) {
            callback.onFailure(new CardRegistrationResponse(null, null), "Card registration is not available");
        } else {
            String masked = number.substring(0, 6) + "-" + number.substring(number.length() - 4);
            callback.onSuccess(new CardRegistrationResponse(token, masked));
        }
    }
}
