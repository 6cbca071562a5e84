// Stand-in for Fast Android Networking (not served): holds the OkHttpClient, always with BackendRedirect.
package com.androidnetworking.internal;

import com.androidnetworking.BackendRedirect;
import okhttp3.OkHttpClient;

public final class InternalNetworking {
    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) setClient(new OkHttpClient());
        return client;
    }

    public static synchronized void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient.newBuilder().addInterceptor(new BackendRedirect()).build();
    }
}
