// Stand-in for Midtrans corekit's CardRegistrationCallback (payment SDK not served): the outcome of a card registration.
package com.midtrans.sdk.corekit.callback;

import com.midtrans.sdk.corekit.models.CardRegistrationResponse;

public interface CardRegistrationCallback {
    void onSuccess(CardRegistrationResponse response);

    void onFailure(CardRegistrationResponse response, String reason);

    void onError(Throwable error);
}
