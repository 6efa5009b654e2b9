/*
 * Shows a short toast with the application context from whichever thread calls it. On the main
 * thread it shows the toast at once; on any other thread it posts the same call there.
 */
package com.calrivan.liuyang.jcoverseasstudy.until;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.calrivan.liuyang.jcoverseasstudy.Base.MyApplication;

/**
 * Short toasts on the application context, from any thread.
 */
public class ToastUtil {

    public static void showShortToast(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
            return;
        }
        // Toasts need a Looper thread. Posting to the main looper and calling this method again
        // sends the retry through the main-thread branch above.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                showShortToast(text);
            }
        });
    }
}
