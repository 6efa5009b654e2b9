/*
 * Shows the profile of the stored uid and opens its edit screens. On every resume the id is shown
 * at once; the profile reply then fills in the nickname, sex and avatar and keeps the nickname and
 * sex code in fields. The nickname and sex rows pass those fields on as extras, so a row tapped
 * before the reply arrives sends the starting values.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.model.UserBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The user's profile: id, avatar, nickname and sex ("0" unknown, "1" male, "2" female); the
 * nickname and sex rows open their edit screens, and the profile is read again on return.
 */
public class PersonalCenterActivity extends BaseActivity {
    @BindView(R.id.iv_person_upload)
    public ImageView iv_upload;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_person_nickname)
    public TextView tv_nickname;
    @BindView(R.id.tv_person_sex)
    public TextView tv_sex;
    @BindView(R.id.tv_person_id)
    public TextView tv_id;
    @BindView(R.id.rl_person_nickname)
    public RelativeLayout rl_nickname;
    @BindView(R.id.rl_person_sex)
    public RelativeLayout rl_sex;
    /**
     * nickname starts null and sex starts at "0" until the first reply; both are overwritten by
     * each later reply.
     */
    private String nickname, sex = "0";

    @Override
    public int setLayout() {
        return R.layout.activity_personal_center;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        rl_nickname.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(PersonalCenterActivity.this, NickNameActivity.class);
                intent.putExtra("nickname", nickname);
                startActivity(intent);
            }
        });
        rl_sex.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The sex row opens HeadPortraitActivity and passes it the current sex code.
                Intent intent = new Intent(PersonalCenterActivity.this, HeadPortraitActivity.class);
                intent.putExtra("sex", sex);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on each return from an edit screen, so the id is
        // re-read and the request sent each time.
        String uid = SharedPreferencesUtils.getUid(this);
        tv_id.setText(uid);
        OkHttpManager.getInstance().getRequest(Constant.personalCenterList + uid, new LoadCallBack<UserBean>(this) {
            @Override
            protected void onSuccess(Call call, Response response, UserBean s) {
                nickname = s.getRv().getNickname();
                // A null sex becomes "0", which shows as 保密; "1" shows 男, "2" shows 女, and any
                // other code also shows 保密.
                sex = s.getRv().getSex() == null ? "0" : s.getRv().getSex();
                tv_nickname.setText(nickname);
                tv_sex.setText(sex.equals("1") ? "男" : sex.equals("2") ? "女" : "保密");
                Glide.with(PersonalCenterActivity.this).load("http://" + s.getRv().getAvatar()).into(iv_upload);
            }

            @Override
            protected void onError(Call call, int statusCode, Exception e) {
            }
        });
    }
}
