// Stand-in for ChatKit's ImageLoader (UI library not served): loads an image URL into a view for the messages list.
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
