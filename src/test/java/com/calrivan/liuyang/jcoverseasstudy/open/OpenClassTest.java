/*
 * Drives the open-class tab with Robolectric. openTab hosts FragmentOpen in a plain activity and
 * waits for the room list, and each test then checks or clicks its rows. The first test enters a
 * live room and expects a toast instead of a new screen. The second checks that a room reply
 * arriving after the fragment is gone leaves the list unbound. The third reserves a class that has
 * not started, then finds it reserved on the room screen, on a rebuilt copy of that screen, and in
 * a fresh tab. The tests share the application-wide uid preference, which each sets either
 * directly or through login.
 */
package com.calrivan.liuyang.jcoverseasstudy.open;

import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.host;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.leftBeforeAnswers;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.login;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.started;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.text;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.uniqueMobile;
import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.OpenClassActivity;
import com.calrivan.liuyang.jcoverseasstudy.fragment.FragmentOpen;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The open-class tab: its list, entering a live room, and reserving a class that has not started. */
@RunWith(RobolectricTestRunner.class)
public class OpenClassTest {

    /** Shows FragmentOpen in a plain activity and returns its list once the rooms have arrived. */
    private static RecyclerView openTab() {
        RecyclerView list = host(new FragmentOpen()).findViewById(R.id.rv_lesson_open);
        // The adapter check comes first, so the child count is only read once a list is bound. The
        // server's room data gives three rows, and the tests then index rows 0 and 1 on that
        // basis.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        return list;
    }

    @Test
    public void liveRowEntersItsRoomWithTheRowsStudentCode() {
        // The student code in the room toast depends on this uid, so uid 1 is stored directly
        // without a login round-trip.
        SharedPreferencesUtils.setUid(RuntimeEnvironment.getApplication(), "1");
        View live = openTab().getChildAt(0);
        assertEquals("日本留学申请全流程", text(live, R.id.tv_home_live_title));
        assertEquals("进入", text(live, R.id.btn_home_live));
        assertEquals("刘老师", text(live, R.id.tv_live_teacher_name));
        assertEquals("356", text(live, R.id.tv_live_viewer));

        // A click on the title alone enters the room. The result is only a toast naming the room
        // and the user's code, and the assertion below checks that no activity was started.
        live.findViewById(R.id.tv_home_live_title).performClick();
        waitFor(() -> "直播间 stu1001（学员）".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void roomsArrivingAfterTheTabIsGoneAreDropped() {
        FragmentOpen tab = new FragmentOpen();
        // Per the test name, the fragment is gone before the room request answers, so the late
        // reply must not give the list an adapter.
        leftBeforeAnswers(tab);
        assertNull(tab.recyclerView.getAdapter());
    }

    @Test
    public void reservingAClassShowsItAsReservedThereAndInTheList() {
        // A fresh mobile number gives a user with no reservations, so row 1 starts in its reserve
        // state whatever earlier runs did on the server.
        login(uniqueMobile());
        View next = openTab().getChildAt(1);
        // room 1002 has not started and the new user has not reserved it
        assertEquals("JLPT N2 听力技巧", text(next, R.id.tv_home_live_title));
        assertEquals("预约", text(next, R.id.btn_home_live));
        // The start time is in epoch seconds, and multiplying by 1000 gives the milliseconds Date
        // expects. It is formatted in the default time zone, and the row must show the same text.
        assertEquals("开课：" + new SimpleDateFormat("MM-dd HH:mm").format(new Date(1893456000L * 1000)),
                text(next, R.id.tv_home_live_time));
        // This is the reservation count before the click; the last assertion expects exactly one
        // more, so 5 here must become 6 in the new tab.
        int reservations = Integer.parseInt(text(next, R.id.tv_live_concern));

        next.findViewById(R.id.btn_home_live).performClick();
        Intent room = started(OpenClassActivity.class);
        assertEquals("1002", room.getStringExtra("room_id"));
        // The same seconds value travels as an int extra. The default of 0 would show up if the
        // extra were missing.
        assertEquals(1893456000, room.getIntExtra("startTime", 0));

        OpenClassActivity detail = Robolectric.buildActivity(OpenClassActivity.class, room).setup().get();
        waitFor(() -> detail.lv_course.getAdapter() != null);
        assertEquals(2, detail.lv_course.getAdapter().getItemCount());
        assertEquals("立即预约", detail.rlPay.getText().toString());

        // The button text changes only after the server answers, hence the wait. Afterwards the
        // button is no longer clickable, so it cannot send a second reservation.
        detail.rlPay.performClick();
        waitFor(() -> "已成功预约".equals(detail.rlPay.getText().toString()));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.rlPay.isClickable());

        // the server keeps the reservation: the screen opened again and a new tab both show it
        OpenClassActivity again = Robolectric.buildActivity(OpenClassActivity.class, room).setup().get();
        // This second screen is built from the same intent and shares no fields with the first, so
        // its reserved state can only come from the server's data.
        Button pay = again.rlPay;
        waitFor(() -> "已成功预约".equals(pay.getText().toString()));
        assertFalse(pay.isClickable());
        View shown = openTab().getChildAt(1);
        assertEquals("已预约", text(shown, R.id.btn_home_live));
        // Reading the count in a new tab proves the server counted the reservation once.
        assertEquals(reservations + 1, Integer.parseInt(text(shown, R.id.tv_live_concern)));
    }
}
