// Stand-in for the Places SDK (a server): setup; the client searches the bundled places.json.
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static volatile boolean initialized;

    public static boolean isInitialized() { return initialized; }

    /**
     * The key is only checked for being non-empty and is never used afterwards, unlike the real
     * SDK, which sends it with its requests.
     */
    public static void initialize(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) throw new IllegalArgumentException("API Key must not be null or empty.");
        initialized = true;
    }

    public static PlacesClient createClient(Context context) {
        if (!initialized) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient();
    }
}
