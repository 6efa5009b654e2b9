package com.calrivan.liuyang.jcoverseasstudy.until;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of an OkHttpManager request. The body is parsed with Gson into T, the type argument of
 * the subclass (the raw text when T is String), and onSuccess or onError runs on the main thread.
 */
public abstract class LoadCallBack<T> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The calling screen; nothing is shown on it while the request runs.
     */
    public LoadCallBack(Context context) {
    }

    protected abstract void onSuccess(Call call, Response response, T result);

    protected abstract void onError(Call call, int statusCode, Exception e);

    @SuppressWarnings("unchecked")
    void deliver(final Call call, final Response response) {
        final int code = response.code();
        try {
            String body = response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + code);
            }
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            final T result = type == String.class ? (T) body : (T) new Gson().fromJson(body, type);
            if (result == null) {
                throw new IOException("empty body");
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(call, response, result);
                }
            });
        } catch (Exception e) {
            fail(call, code, e);
        } finally {
            response.close();
        }
    }

    void fail(final Call call, final int statusCode, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onError(call, statusCode, e);
            }
        });
    }
}
