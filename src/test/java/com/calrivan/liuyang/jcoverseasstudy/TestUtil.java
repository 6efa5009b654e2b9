package com.calrivan.liuyang.jcoverseasstudy;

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

import com.calrivan.liuyang.jcoverseasstudy.activity.LoginActivity;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Helpers of all the app's tests: waits, taps, texts, started screens, a fragment host, login. */
public final class TestUtil {
    private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 100000000L);

    private TestUtil() {
    }

    /** Runs the main looper (where the server's answers arrive) until the condition holds; fails after 5 s. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 5000);
    }

    public static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + millis + " ms");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A tap a second after the last one, so that no double-tap guard drops it. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** The last screen that the app started (it may start it once an answer arrives), checked by class. */
    public static Intent started(Class<?> screen) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A tab fragment in a plain activity, as the main screen hosts it. */
    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** Shows a tab fragment and removes it at once, before the server answers it; then lets the answers arrive. */
    public static void leftBeforeAnswers(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        waitFor(() -> appClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's OkHttp client (OkHttpManager's); with a client given, the app uses that one from now on. */
    public static OkHttpClient appClient(OkHttpClient... replacement) {
        try {
            Field client = OkHttpManager.class.getDeclaredField("client");
            client.setAccessible(true);
            if (replacement.length > 0) {
                client.set(OkHttpManager.getInstance(), replacement[0]);
            }
            return (OkHttpClient) client.get(OkHttpManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the list holds rows, then lays them out. */
    public static RecyclerView rows(RecyclerView list) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    public static String uniqueMobile() {
        return "139" + String.format("%08d", NEXT.incrementAndGet() % 100000000L);
    }

    public static String unique(String word) {
        return word + NEXT.incrementAndGet();
    }

    /** Logs a new user in through the login screen, which then opens the main screen; answers the uid. */
    public static String login(String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_login_code)).setText(codeSentTo(mobile, () -> click(login, R.id.tv_login_code)));
        click(login, R.id.btn_login);
        toast("登录成功");
        started(MainActivity.class);
        return SharedPreferencesUtils.getUid(login);
    }

    /** The code that the server prints (its stand-in for the SMS) while the app asks for it. */
    public static String codeSentTo(String mobile, Runnable ask) {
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
    public static String post(String url, String json) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(new FormBody.Builder().add("data", json).build()).build()).execute()) {
            return rv(r.body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The rv of a server answer {"rc":…,"rv":…} when it is a plain value. */
    public static String rv(String body) {
        return body.replaceAll(".*\"rv\":\"?([^\",}]*)\"?.*", "$1");
    }
}
