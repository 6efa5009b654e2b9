/*
 * Sends GET and form POST requests on one shared OkHttpClient, created lazily, and routes each
 * outcome into a LoadCallBack. Both request methods build a Request and hand it to send, which
 * enqueues it so the work runs on OkHttp's own threads. A network failure goes to fail with status
 * 0. Any response goes to deliver, which parses it and posts the result to the main thread.
 */
package com.calrivan.liuyang.jcoverseasstudy.until;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One shared OkHttp client. Requests run in the background; the LoadCallBack hands the result to
 * the main thread.
 */
public class OkHttpManager {

    private static OkHttpManager instance;
    private final OkHttpClient client = new OkHttpClient();

    private OkHttpManager() {
    }

    /**
     * synchronized so that two threads calling at the same time cannot each create an instance
     * with its own client.
     */
    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    public <T> void getRequest(String url, LoadCallBack<T> callBack) {
        send(new Request.Builder().url(url).build(), callBack);
    }

    /**
     * Sends the map as form fields; a key whose value is null is left out.
     */
    public <T> void postRequest(String url, LoadCallBack<T> callBack, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Example: {uid:"5", bid:null} sends only uid=5.
            if (entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private <T> void send(Request request, final LoadCallBack<T> callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Status 0 marks that no HTTP response arrived at all, unlike deliver's failures,
                // which carry the real code.
                callBack.fail(call, 0, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // deliver reads and closes the body itself and turns non-2xx codes into onError.
                callBack.deliver(call, response);
            }
        });
    }
}
