// Stand-in for Google Maps (a renderer): whether the user may move the map.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean gesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) { gesturesEnabled = enabled; }
}
