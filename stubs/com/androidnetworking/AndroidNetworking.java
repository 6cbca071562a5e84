// Stand-in for Fast Android Networking (not served): entry point; requests go through OkHttp.
package com.androidnetworking;

import android.content.Context;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.internal.InternalNetworking;
import okhttp3.OkHttpClient;

public final class AndroidNetworking {
    /**
     * The context is unused here, unlike the library, which builds its default cached client from
     * it.
     */
    public static void initialize(Context context) {
        InternalNetworking.getClient();
    }

    public static void initialize(Context context, OkHttpClient okHttpClient) {
        InternalNetworking.setClient(okHttpClient);
    }

    public static ANRequest.GetRequestBuilder get(String url) { return new ANRequest.GetRequestBuilder(url); }

    public static ANRequest.PostRequestBuilder post(String url) { return new ANRequest.PostRequestBuilder(url); }

    public static ANRequest.MultiPartBuilder upload(String url) { return new ANRequest.MultiPartBuilder(url); }
}
