// Stand-in for Google Maps (a renderer): what a new marker looks like and where it sits.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    String title;
    boolean visible = true;

    public MarkerOptions position(LatLng latlng) { position = latlng; return this; }

    public MarkerOptions icon(BitmapDescriptor iconDescriptor) { icon = iconDescriptor; return this; }

    public MarkerOptions title(String title) { this.title = title; return this; }

    public MarkerOptions visible(boolean visible) { this.visible = visible; return this; }
}
