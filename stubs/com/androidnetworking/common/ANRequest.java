// Stand-in for Fast Android Networking (not served): a built request, run on OkHttp, answered on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.internal.InternalNetworking;
import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public class ANRequest {
    private final String method;
    private final String url;
    private final Map<String, String> query;
    private final Map<String, String> headers;
    private final RequestBody body;

    private ANRequest(String method, String url, Map<String, String> query, Map<String, String> headers, RequestBody body) {
        this.method = method;
        this.url = url;
        this.query = query;
        this.headers = headers;
        this.body = body;
    }

    /** The URL with the query parameters added. */
    public String getUrl() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) return url;
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> e : query.entrySet()) builder.addQueryParameter(e.getKey(), e.getValue());
        return builder.build().toString();
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(getUrl()).method(method, body);
            for (Map.Entry<String, String> e : headers.entrySet()) builder.addHeader(e.getKey(), e.getValue());
            request = builder.build();
        } catch (RuntimeException e) {
            deliverError(listener, new ANError("connectionError", 0, null, e));
            return;
        }
        InternalNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(listener, new ANError("connectionError", 0, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try {
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliverError(listener, new ANError("connectionError", 0, null, e));
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    deliverError(listener, new ANError("responseFromServerError", response.code(), text, null));
                    return;
                }
                try {
                    final JSONObject json = new JSONObject(text);
                    new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(json));
                } catch (JSONException e) {
                    deliverError(listener, new ANError("parseError", 0, text, e));
                }
            }
        });
    }

    private static void deliverError(JSONObjectRequestListener listener, ANError error) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(error));
    }

    public static class GetRequestBuilder {
        private final String url;
        private final Map<String, String> query = new LinkedHashMap<>();

        public GetRequestBuilder(String url) { this.url = url; }

        public GetRequestBuilder addQueryParameter(Map<String, String> queryParameterMap) {
            if (queryParameterMap != null) query.putAll(queryParameterMap);
            return this;
        }

        /**
         * The priority is ignored here; the library uses it to order queued requests.
         */
        public GetRequestBuilder setPriority(Priority priority) { return this; }

        public ANRequest build() { return new ANRequest("GET", url, query, new LinkedHashMap<>(), null); }
    }

    public static class PostRequestBuilder {
        private final String url;
        private String json = "";

        public PostRequestBuilder(String url) { this.url = url; }

        public PostRequestBuilder addJSONObjectBody(JSONObject jsonObject) {
            if (jsonObject != null) json = jsonObject.toString();
            return this;
        }

        public PostRequestBuilder setPriority(Priority priority) { return this; }

        public ANRequest build() {
            RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
            return new ANRequest("POST", url, new LinkedHashMap<>(), new LinkedHashMap<>(), body);
        }
    }

    public static class MultiPartBuilder {
        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);

        public MultiPartBuilder(String url) { this.url = url; }

        public MultiPartBuilder addHeaders(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public MultiPartBuilder addMultipartParameter(String key, String value) {
            parts.addFormDataPart(key, value);
            return this;
        }

        public MultiPartBuilder addMultipartFileList(String key, List<File> files) {
            for (File file : files) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                parts.addFormDataPart(key, file.getName(), RequestBody.create(file, mediaType));
            }
            return this;
        }

        public MultiPartBuilder setPriority(Priority priority) { return this; }

        public ANRequest build() { return new ANRequest("POST", url, new LinkedHashMap<>(), headers, parts.build()); }
    }
}
