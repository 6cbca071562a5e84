// Stand-in for Fast Android Networking (not served): the one base-URL setting; property salon.backend.url redirects the app hosts.
package com.androidnetworking;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class BackendRedirect implements Interceptor {
    public static final String PROPERTY = "salon.backend.url";
    public static final List<String> HOSTS =
            Arrays.asList("api.backend.example", "booking.example", "api.salon.example", "booking-service.example");

    /** The URL with scheme, host and port taken from the property when its host is one of HOSTS; else unchanged. */
    static HttpUrl rewrite(HttpUrl url) {
        String target = System.getProperty(PROPERTY);
        HttpUrl base = target == null || target.trim().isEmpty() ? null : HttpUrl.parse(target.trim());
        if (base == null || !HOSTS.contains(url.host())) return url;
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl url = chain.request().url();
        HttpUrl to = rewrite(url);
        return chain.proceed(to == url ? chain.request() : chain.request().newBuilder().url(to).build());
    }
}
