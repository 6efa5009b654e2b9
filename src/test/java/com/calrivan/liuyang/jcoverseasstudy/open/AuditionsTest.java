/*
 * Tests the trial sign-up screen: which next button shows for a phone number, the refusal of a bad
 * et_qq value, and the form the app posts, followed by the popup that ends the screen. Before each
 * test the app's OkHttp client is wrapped with an interceptor that writes each request as one line
 * into sent; after it the unwrapped client is put back.
 */
package com.calrivan.liuyang.jcoverseasstudy.open;

import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.appClient;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.AuditionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The trial sign-up form: its phone and QQ checks, the form it sends, and the popup on success. */
@RunWith(RobolectricTestRunner.class)
public class AuditionsTest {

    /**
     * Copy-on-write because the interceptor adds from OkHttp's call threads while the test reads
     * on the main thread.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * The app's client before wrapping; appClient swaps a field of a shared singleton, so without
     * restore() the interceptor would stay in place for later tests.
     */
    private OkHttpClient original;

    /** Records each request that the app sends (method, URL, form fields). */
    @Before
    public void watchRequests() {
        original = appClient();
        appClient(original.newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            // A line reads like "POST <url> name=value name=value", with fields in the form's
            // order; a body that is not a form adds nothing.
            StringBuilder form = new StringBuilder(request.method() + " " + request.url());
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                for (int i = 0; i < body.size(); i++) {
                    form.append(' ').append(body.name(i)).append('=').append(body.value(i));
                }
            }
            sent.add(form.toString());
            // The request goes on unchanged, so the server still answers it.
            return chain.proceed(request);
        }).build());
    }

    @After
    public void restore() {
        appClient(original);
    }

    @Test
    public void nextShowsForAValidPhoneAndAWrongQqIsRefused() {
        AuditionsActivity screen = Robolectric.buildActivity(AuditionsActivity.class).setup().get();
        // Ten digits: btn_buy_next stays hidden and btn_buy_next_two shows; the eleventh digit
        // below swaps them.
        screen.et_mobile.setText("1381234567");
        assertEquals(View.GONE, screen.btn_buy_next.getVisibility());
        assertEquals(View.VISIBLE, screen.btn_buy_next_two.getVisibility());
        screen.et_mobile.setText("13812345678");
        assertEquals(View.VISIBLE, screen.btn_buy_next.getVisibility());
        assertEquals(View.GONE, screen.btn_buy_next_two.getVisibility());

        // With a valid phone, an et_qq value starting with 0 is refused with a toast when next is
        // tapped.
        screen.et_qq.setText("01234");
        screen.btn_buy_next.performClick();
        assertEquals("请输入正确的QQ号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFormReachesTheServerAndThePopupEndsTheScreen() {
        AuditionsActivity screen = Robolectric.buildActivity(AuditionsActivity.class).setup().get();
        screen.et_mobile.setText("13912345678");
        screen.et_qq.setText("12345");
        // The et_wx value differs each run; the content check below reads it back from the field.
        screen.et_wx.setText("trial_wx_" + System.nanoTime());
        screen.btn_buy_next.performClick();
        // The answer arrives asynchronously, so the test waits for the popup rather than checking
        // at once.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);

        // Exactly one request was sent for the tap.
        assertEquals(1, sent.size());
        String request = sent.get(0);
        // The trailing space checks that the URL ends there and the fields follow.
        assertTrue(request, request.startsWith("POST https://www.studyapp.example/more/feedback.php "));
        // The contact field carries an encoded value that must match exactly.
        assertTrue(request, request.contains(" contact=MTM5MTIzNDU2Nzg="));
        assertTrue(request, request.contains(" content=安卓想听公开课QQ号：12345微信号：" + screen.et_wx.getText()));
        assertTrue(request, request.contains(" type=2"));

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The screen stays open while the popup shows and finishes only after btn_pop_try is
        // tapped.
        assertFalse(screen.isFinishing());
        popup.getContentView().findViewById(R.id.btn_pop_try).performClick();
        assertTrue(screen.isFinishing());
    }
}
