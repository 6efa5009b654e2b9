package com.calrivan.liuyang.jcoverseasstudy.qa;

import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.LoginActivity;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Helpers of the Q&A and account tests: clicks, toasts, a host for the tab fragments, login, own data. */
abstract class QaTestBase {
    private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 100000000L);

    /** A tab fragment in a plain activity, as the main screen hosts it. */
    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** A tap a second after the last one, so that no double-tap guard drops it. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    static Intent started(Class<?> screen) {
        return started(screen.getName());
    }

    static Intent started(String screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen, intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Waits until the list holds rows, then lays them out. */
    static RecyclerView rows(RecyclerView list) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    static String uniqueMobile() {
        return "139" + String.format("%08d", NEXT.incrementAndGet() % 100000000L);
    }

    static String unique(String word) {
        return word + NEXT.incrementAndGet();
    }

    /** Logs a new user in through the login screen; the code comes from the server's stand-in for the SMS. */
    static String login(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_phone, mobile);
        type(login, R.id.et_login_code, codeSentTo(mobile, () -> click(login, R.id.tv_login_code)));
        click(login, R.id.btn_login);
        toast("登录成功");
        return SharedPreferencesUtils.getUid(login);
    }

    static String codeSentTo(String mobile, Runnable ask) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            ask.run();
            toast("验证码已发送");
        } finally {
            System.setOut(out);
        }
        Matcher m = Pattern.compile(mobile + ": (\\d+)").matcher(printed.toString());
        assertTrue(m.find());
        return m.group(1);
    }

    /** Posts a form field "data" holding JSON to the server; answers its rv. */
    static String post(String url, String json) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(new FormBody.Builder().add("data", json).build()).build()).execute()) {
            return r.body().string().replaceAll(".*\"rv\":\"?([^\",}]*)\"?.*", "$1");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String ask(String uid, String content) {
        return post("https://www.study-api.example/studyabroad/userAddQuestion.php",
                "{\"uid\":\"" + uid + "\",\"content\":\"" + content + "\"}");
    }
}
