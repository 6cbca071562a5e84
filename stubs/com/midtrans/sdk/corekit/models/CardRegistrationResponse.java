// Stand-in for Midtrans corekit's CardRegistrationResponse (payment SDK not served): status, saved token and masked card.
package com.midtrans.sdk.corekit.models;

public class CardRegistrationResponse {
    private final String statusCode;
    private final String statusMessage;
    private final String savedTokenId;
    private final String maskedCard;

    public CardRegistrationResponse(String statusCode, String statusMessage, String savedTokenId, String maskedCard) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.savedTokenId = savedTokenId;
        this.maskedCard = maskedCard;
    }

    public String getStatusCode() { return statusCode; }

    public String getStatusMessage() { return statusMessage; }

    public String getSavedTokenId() { return savedTokenId; }

    public String getMaskedCard() { return maskedCard; }
}
