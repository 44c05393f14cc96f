package com.beldador.api;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET requests through OkHttpUtils' client, with params added to the query. The callback runs on
 * the main thread: onsuccess with the body of a 2xx answer, else onFailure with the status code and
 * message, or -1 when the call itself failed.
 */
public class Okhttp {

    public static void get(String url, HashMap<String, String> params, Objectcallback callback) {
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        Handler handler = new Handler(Looper.getMainLooper());
        Request request = new Request.Builder().url(builder.build()).build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFailure(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                handler.post(() -> {
                    if (response.isSuccessful()) {
                        callback.onsuccess(body);
                    } else {
                        callback.onFailure(response.code(), response.message());
                    }
                });
            }
        });
    }

    public interface Objectcallback {
        void onsuccess(String result);

        void onFailure(int code, String msg);
    }
}
