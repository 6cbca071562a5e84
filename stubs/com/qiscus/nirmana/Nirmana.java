// Stand-in for Qiscus Nirmana (Glide wrapper, not served): hands out the real Glide's RequestManager.
package com.qiscus.nirmana;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class Nirmana {
    private static Nirmana instance;
    private final Context context;

    private Nirmana(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        instance = new Nirmana(context);
    }

    public static Nirmana getInstance() {
        if (instance == null) throw new IllegalStateException("Nirmana.init(context) was not called");
        return instance;
    }

    public RequestManager get() {
        return Glide.with(context);
    }
}
