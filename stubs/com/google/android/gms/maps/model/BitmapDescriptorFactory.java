// Stand-in for Google Maps (a renderer): makes marker images.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap image) { return new BitmapDescriptor(image.copy(image.getConfig(), false)); }
}
