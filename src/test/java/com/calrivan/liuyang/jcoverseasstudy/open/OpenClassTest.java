package com.calrivan.liuyang.jcoverseasstudy.open;

import static com.calrivan.liuyang.jcoverseasstudy.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.activity.OpenClassActivity;
import com.calrivan.liuyang.jcoverseasstudy.fragment.FragmentOpen;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The open-class tab: its list, entering a live room, and reserving a class that has not started. */
@RunWith(RobolectricTestRunner.class)
public class OpenClassTest {

    /** Shows FragmentOpen in a plain activity and returns its list once the rooms have arrived. */
    private RecyclerView openTab(AppCompatActivity host) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentOpen()).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_lesson_open);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void liveRowEntersItsRoomWithTheRowsStudentCode() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharedPreferencesUtils.setUid(host, "1");
        RecyclerView list = openTab(host);
        assertEquals("日本留学申请全流程", text(list, 0, R.id.tv_home_live_title));
        assertEquals("进入", text(list, 0, R.id.btn_home_live));
        assertEquals("刘老师", text(list, 0, R.id.tv_live_teacher_name));
        assertEquals("356", text(list, 0, R.id.tv_live_viewer));

        list.getChildAt(0).findViewById(R.id.tv_home_live_title).performClick();
        waitFor(() -> "直播间 stu1001（学员）".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void reservingAClassShowsItAsReservedThereAndInTheList() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharedPreferencesUtils.setUid(host, "3");
        RecyclerView list = openTab(host);
        // room 1002 has not started and user 3 has not reserved it
        assertEquals("JLPT N2 听力技巧", text(list, 1, R.id.tv_home_live_title));
        assertEquals("预约", text(list, 1, R.id.btn_home_live));
        assertEquals("开课：" + new SimpleDateFormat("MM-dd HH:mm").format(new Date(1893456000L * 1000)),
                text(list, 1, R.id.tv_home_live_time));
        int reservations = Integer.parseInt(text(list, 1, R.id.tv_live_concern));

        list.getChildAt(1).findViewById(R.id.btn_home_live).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(OpenClassActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("1002", started[0].getStringExtra("room_id"));
        assertEquals(1893456000, started[0].getIntExtra("startTime", 0));

        OpenClassActivity detail = Robolectric.buildActivity(OpenClassActivity.class, started[0]).setup().get();
        waitFor(() -> detail.lv_course.getAdapter() != null);
        assertEquals(2, detail.lv_course.getAdapter().getItemCount());
        assertEquals("立即预约", detail.rlPay.getText().toString());

        detail.rlPay.performClick();
        waitFor(() -> "已成功预约".equals(detail.rlPay.getText().toString()));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.rlPay.isClickable());

        // the server keeps the reservation: the screen opened again and a new tab both show it
        OpenClassActivity again = Robolectric.buildActivity(OpenClassActivity.class, started[0]).setup().get();
        Button pay = again.rlPay;
        waitFor(() -> "已成功预约".equals(pay.getText().toString()));
        assertFalse(pay.isClickable());
        AppCompatActivity host2 = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list2 = openTab(host2);
        assertEquals("已预约", text(list2, 1, R.id.btn_home_live));
        assertEquals(reservations + 1, Integer.parseInt(text(list2, 1, R.id.tv_live_concern)));
    }
}
