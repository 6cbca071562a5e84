// Stand-in for Google Maps (a renderer): nothing to load, so initialising always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    public static synchronized int initialize(Context context) { return 0; }
}
