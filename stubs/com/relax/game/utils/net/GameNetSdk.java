// Stand-in for the networking SDK that the component SDK was built on, which no registry serves:
// only the members that the project calls, doing real HTTP with the JDK's HttpURLConnection.
package com.relax.game.utils.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GameNetSdk {

    private static final String TAG = "GameNetSdk";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static ParamsBuilder params = new ParamsBuilder();

    public interface HttpCallback {
        void onError(ResponseData response);

        void onResponse(ResponseData response);
    }

    public static final class ResponseData {
        public final int code;
        public final String body;

        public ResponseData(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    public static final class ParamsBuilder {
        private boolean enableLog;
        private boolean needRetry;

        public ParamsBuilder enableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public ParamsBuilder needRetry(boolean needRetry) {
            this.needRetry = needRetry;
            return this;
        }
    }

    public static void init(ParamsBuilder builder) {
        params = builder;
    }

    // params go as a URL-encoded query
    public static void get(String url, JSONObject params, HttpCallback callback) {
        StringBuilder query = new StringBuilder();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            query.append(query.length() == 0 ? "" : "&")
                    .append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(params.optString(key), StandardCharsets.UTF_8));
        }
        String full = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
        send("GET", full, null, callback);
    }

    // params go as a JSON body
    public static void post(String url, JSONObject params, HttpCallback callback) {
        send("POST", url, params.toString(), callback);
    }

    private static void send(String method, String url, String body, HttpCallback callback) {
        ParamsBuilder current = params;
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            if (current.enableLog) {
                Log.d(TAG, method + " " + url + (body == null ? "" : " " + body));
            }
            ResponseData response = null;
            IOException failure = null;
            // a failure to connect is tried once more when needRetry was set
            for (int tries = current.needRetry ? 2 : 1; response == null && tries > 0; tries--) {
                try {
                    response = request(method, url, body);
                } catch (IOException e) {
                    failure = e;
                }
            }
            if (response == null) {
                if (current.enableLog) {
                    Log.d(TAG, method + " " + url + " failed: " + failure);
                }
                ResponseData error = new ResponseData(-1, String.valueOf(failure));
                main.post(() -> callback.onError(error));
                return;
            }
            if (current.enableLog) {
                Log.d(TAG, method + " " + url + " -> " + response.code + " " + response.body);
            }
            ResponseData answer = response;
            main.post(() -> callback.onResponse(answer));
        });
    }

    private static ResponseData request(String method, String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new ResponseData(code, read(in));
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
