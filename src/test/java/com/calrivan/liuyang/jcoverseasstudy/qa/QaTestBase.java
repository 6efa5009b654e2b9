package com.calrivan.liuyang.jcoverseasstudy.qa;

import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.rv;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Helpers of the Q&A and account tests: typing, screens opened from intents, own data on the server. */
abstract class QaTestBase {

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Posts a form field "data" holding JSON to the server; answers its rv. */
    static String post(String url, String json) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(new FormBody.Builder().add("data", json).build()).build()).execute()) {
            return rv(r.body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String ask(String uid, String content) {
        return post("https://www.study-api.example/studyabroad/userAddQuestion.php",
                "{\"uid\":\"" + uid + "\",\"content\":\"" + content + "\"}");
    }
}
