// Stand-in for the Places SDK (a server): one search suggestion (primary text = name, secondary = address).
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;

    private AutocompletePrediction(Builder b) {
        placeId = b.placeId;
        primaryText = b.primaryText;
        secondaryText = b.secondaryText;
    }

    public static Builder builder(String placeId) { return new Builder(placeId); }

    public String getPlaceId() { return placeId; }

    /**
     * matchStyle is ignored, so no part of the text is styled, unlike the SDK, which applies it to
     * the spans that matched the query.
     */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) { return new SpannableString(primaryText); }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) { return new SpannableString(secondaryText); }

    public static final class Builder {
        private final String placeId;
        private String primaryText = "", secondaryText = "";

        private Builder(String placeId) { this.placeId = placeId; }

        public Builder setPrimaryText(String primaryText) { this.primaryText = primaryText; return this; }

        public Builder setSecondaryText(String secondaryText) { this.secondaryText = secondaryText; return this; }

        public AutocompletePrediction build() { return new AutocompletePrediction(this); }
    }
}
