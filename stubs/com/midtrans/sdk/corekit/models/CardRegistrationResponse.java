// Stand-in for Midtrans corekit's CardRegistrationResponse (payment SDK not served): the saved token and masked card.
package com.midtrans.sdk.corekit.models;

public class CardRegistrationResponse {
    private final String savedTokenId;
    private final String maskedCard;

    public CardRegistrationResponse(String savedTokenId, String maskedCard) {
        this.savedTokenId = savedTokenId;
        this.maskedCard = maskedCard;
    }

    public String getSavedTokenId() { return savedTokenId; }

    public String getMaskedCard() { return maskedCard; }
}
