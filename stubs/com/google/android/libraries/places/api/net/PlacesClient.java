// Stand-in for the Places SDK (a server): searches the bundled places.json (name/address substring, country filter).
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;

public class PlacesClient {
    private static final String DATA = "/com/google/android/libraries/places/places.json";
    private static JSONArray places;

    private static synchronized JSONArray places() throws Exception {
        if (places == null) {
            try (InputStream in = PlacesClient.class.getResourceAsStream(DATA)) {
                if (in == null) throw new IllegalStateException("missing " + DATA);
                places = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return places;
    }

    /** Up to 5 places whose name (listed first) or address contains the query, ignoring case. */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        try {
            // Matching is a plain case-insensitive substring test over the bundled list rather
            // than the server's autocomplete, and a blank or null query gives an empty list.
            String query = request.query == null ? "" : request.query.trim().toLowerCase(Locale.ROOT);
            List<AutocompletePrediction> byName = new ArrayList<>(), byAddress = new ArrayList<>();
            JSONArray all = places();
            for (int i = 0; i < all.length() && !query.isEmpty(); i++) {
                JSONObject p = all.getJSONObject(i);
                String country = p.optString("country", "");
                // A place with no country passes any country filter.
                if (!country.isEmpty() && !request.countries.isEmpty() && !request.countries.contains(country)) continue;
                AutocompletePrediction prediction = AutocompletePrediction.builder(p.getString("id"))
                        .setPrimaryText(p.getString("name")).setSecondaryText(p.getString("address")).build();
                if (p.getString("name").toLowerCase(Locale.ROOT).contains(query)) byName.add(prediction);
                else if (p.getString("address").toLowerCase(Locale.ROOT).contains(query)) byAddress.add(prediction);
            }
            byName.addAll(byAddress);
            return Tasks.forResult(new FindAutocompletePredictionsResponse(byName.subList(0, Math.min(5, byName.size()))));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        try {
            JSONArray all = places();
            for (int i = 0; i < all.length(); i++) {
                JSONObject p = all.getJSONObject(i);
                if (!p.getString("id").equals(request.placeId)) continue;
                List<Place.Field> fields = request.placeFields;
                Place.Builder place = Place.builder();
                if (fields.contains(Place.Field.ID)) place.setId(p.getString("id"));
                if (fields.contains(Place.Field.NAME)) place.setName(p.getString("name"));
                if (fields.contains(Place.Field.ADDRESS)) place.setAddress(p.getString("address"));
                if (fields.contains(Place.Field.LAT_LNG)) place.setLatLng(new LatLng(p.getDouble("lat"), p.getDouble("lng")));
                return Tasks.forResult(new FetchPlaceResponse(place.build()));
            }
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: no place with id " + request.placeId)));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
