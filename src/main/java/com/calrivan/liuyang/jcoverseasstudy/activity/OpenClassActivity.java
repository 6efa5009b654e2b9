/*
 * Shows an open class's detail images and lets the user reserve a place. initData reads the room
 * id and start time from the intent, then posts uid, room id and a timer value as a JSON string
 * under "param". The reply fills the RecyclerView and sets the button to reserved or reservable
 * from the is_reserve flag. Tapping the button posts a reservation as plain form fields. On
 * success it shows a toast and switches the button to the same gray, non-clickable reserved state.
 * An error in either request leaves the button as it was.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.adapter.openclass.OpenClassAdapter;
import com.calrivan.liuyang.jcoverseasstudy.model.OpenClassDetailBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClassActivity extends BaseActivity {

    @BindView(R.id.rl_pay)
    public Button rlPay;
    @BindView(R.id.lv_course)
    public RecyclerView lv_course;
    @BindView(R.id.iv_lesson_back)
    public ImageView ivBack;


    /**
     * Start time in milliseconds, taken from the "startTime" extra, which is given in seconds.
     */
    private Long startTime=0L ;
    private String uid = "";
    /**
     * The "from" extra, or 0 when it is absent.
     */
    private int from = 0;

    /**
     * Set in initData and read by the reserve click handler, so both requests name the same room.
     */
    private String roomId = "";

    @Override
    public void initView() {
        // initData's JSON also uses this value; if initView had not run yet, that request would
        // carry the empty string instead.
        uid = SharedPreferencesUtils.getUid(this);

        from = getIntent().getIntExtra("from", 0);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rlPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The device brand goes in as "model", and uid is sent twice, once as uid and once
                // as alias.
                String brand = Build.BRAND;

                Map<String, String> params = new HashMap<>();
                params.put("uid", uid);
                // roomId is filled in initData from the "room_id" extra; a missing extra leaves
                // it null in this map.
                params.put("room_id", roomId);
                params.put("alias", uid);
                params.put("phone_category", "android");
                params.put("model", brand);
                params.put("a_category", "Android");
                params.put("a_content", "预约公开课");

                OkHttpManager.getInstance().postRequest(Constant.url + "live/user_reserve_live_lesson",
                        new LoadCallBack<String>(OpenClassActivity.this) {
                            @Override
                            protected void onSuccess(Call call, Response response, String s) {

                                ToastUtil.showShortToast("预约成功");
                                // Mirrors the reserved state that initData sets when is_reserve is
                                // "Y", so a reload and a fresh reservation look the same.
                                rlPay.setText("已成功预约");

                                rlPay.setBackgroundResource(R.drawable.btn_open_class_left_gray);
                                rlPay.setClickable(false);

                            }

                            @Override
                            protected void onError(Call call, int statusCode, Exception e) {

                            }
                        },

                        params);


            }
        });
    }

    @Override
    public void initData() {


        // This local shadows the roomId field and is copied into it just below.
        String roomId = getIntent().getStringExtra("room_id");
        // Multiplying by 1000L widens to long before the product is formed, so 5000000 seconds
        // becomes 5000000000 ms without int overflow.
        startTime = getIntent().getIntExtra("startTime",0) * 1000L;
        this.roomId = roomId;

        JSONObject json = new JSONObject();
        Map<String, String> params = new HashMap<>();
        try {
            json.put("uid", uid);
            json.put("room_id",roomId);
            json.put("timer", 111111);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("param", json.toString());
        OkHttpManager.getInstance().postRequest(Constant.postGetLiveDetailById, new LoadCallBack<OpenClassDetailBean>(this) {
            @Override
            protected void onSuccess(Call call, Response response, OpenClassDetailBean s) {

                OpenClassAdapter adapter = new OpenClassAdapter(OpenClassActivity.this, s.getRv().getDetail_image_data());
                lv_course.setAdapter(adapter);

                // Any value other than "Y" counts as not reserved and re-enables the button.
                if (s.getRv().getIs_reserve().equals("Y")){

                    rlPay.setText("已成功预约");
                    rlPay.setClickable(false);
                    rlPay.setBackgroundResource(R.drawable.btn_open_class_left_gray);

                }else {

                    rlPay.setText("立即预约");
                    rlPay.setClickable(true);
                    rlPay.setBackgroundResource(R.drawable.btn_open_class_left);
                }

            }

            @Override
            protected void onError(Call call, int statusCode, Exception e) {

            }
        }, params);
    }

    @Override
    public int setLayout() {

        return R.layout.activity_open_class;
    }
}
