// Stand-in for the Places SDK (a server): an autocomplete query.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import java.util.Arrays;
import java.util.List;

public final class FindAutocompletePredictionsRequest {
    final String query;
    final List<String> countries;

    private FindAutocompletePredictionsRequest(Builder b) {
        query = b.query;
        countries = b.countries;
    }

    public static Builder builder() { return new Builder(); }

    public String getQuery() { return query; }

    public static final class Builder {
        private String query;
        private List<String> countries = Arrays.asList();

        public Builder setCountries(String... countries) { this.countries = Arrays.asList(countries); return this; }

        /**
         * The token is dropped and not kept on the request, unlike the SDK's builder.
         */
        public Builder setSessionToken(AutocompleteSessionToken sessionToken) { return this; }

        public Builder setQuery(String query) { this.query = query; return this; }

        public FindAutocompletePredictionsRequest build() { return new FindAutocompletePredictionsRequest(this); }
    }
}
