// Stand-in for Google Maps (a renderer): a marker the map keeps.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final boolean visible;

    /**
     * Keeps only position, title and visibility, drops the icon, and offers none of the library's
     * setters or remove().
     */
    public Marker(MarkerOptions options) {
        if (options.position == null) throw new IllegalArgumentException("no position in marker options");
        position = options.position;
        title = options.title;
        visible = options.visible;
    }

    public LatLng getPosition() { return position; }

    public String getTitle() { return title; }

    public boolean isVisible() { return visible; }
}
