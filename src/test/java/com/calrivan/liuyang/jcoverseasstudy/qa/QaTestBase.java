/*
 * Static helpers shared by the Q&A and account test classes: typing into an EditText, building an
 * activity from a captured or bare intent, and posting a question straight to the server so a test
 * has its own data without driving the asking screen.
 */
package com.calrivan.liuyang.jcoverseasstudy.qa;

import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.post;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the Q&A and account tests: typing, screens opened from intents, own data on the server. */
abstract class QaTestBase {

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass points any intent at the screen, so both an intent taken from started() and a
        // bare new Intent() work. setup runs the lifecycle through resume.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static String ask(String uid, String content) {
        // The JSON is built by concatenation, so the uid and content must not contain quotes or
        // backslashes. Callers use the returned text as the new question's id.
        return post("https://www.study-api.example/studyabroad/userAddQuestion.php",
                "{\"uid\":\"" + uid + "\",\"content\":\"" + content + "\"}");
    }
}
