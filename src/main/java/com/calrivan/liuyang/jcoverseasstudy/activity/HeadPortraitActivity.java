/*
 * Lets the user pick a sex code of 0, 1 or 2 and saves it. The starting code comes from the
 * intent's sex extra. Each of three rows switches the visible images and overwrites the sex field.
 * The submit button sends that field with the stored uid through upload. On a successful post, it
 * records in SharedPreferencesUtils that the sex is set and closes; on error, it only shows a
 * toast.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HeadPortraitActivity extends BaseActivity {
  @BindView(R.id.iv_sex_boy_s)
  public ImageView iv_boy_s;
  @BindView(R.id.iv_sex_boy)
  public ImageView iv_boy;
  @BindView(R.id.iv_sex_girl_s)
  public ImageView iv_girl_s;
  @BindView(R.id.iv_sex_girl)
  public ImageView iv_girl;
  @BindView(R.id.iv_sex_unKnow_s)
  public ImageView iv_unKnow_s;
  @BindView(R.id.iv_sex_unKnow)
  public ImageView iv_unKnow;
  @BindView(R.id.tv_sex_sub)
  public TextView tv_sub;
  @BindView(R.id.iv_person_back)
  public ImageView iv_back;
  @BindView(R.id.rl_boy)
  public RelativeLayout rl_boy;
  @BindView(R.id.rl_girl)
  public RelativeLayout rl_girl;
  @BindView(R.id.rl_unknown)
  public RelativeLayout rl_unknown;
  /**
   * Holds the current choice as a string code: 0 for rl_unknown, 1 for rl_boy and 2 for rl_girl.
   * upload sends whatever value it holds at that moment.
   */
  private String sex;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sex = getIntent().getStringExtra("sex");
    // Each option has a plain image and an _s image. The chosen option shows its _s image and
    // hides its plain one, while the other options do the reverse. Any code other than 0 or 1,
    // such as 2, selects the girl row.
    switch (sex) {
      case "0":
        iv_unKnow_s.setVisibility(View.VISIBLE);
        iv_unKnow.setVisibility(View.GONE);
        iv_boy_s.setVisibility(View.GONE);
        iv_girl_s.setVisibility(View.GONE);
        iv_boy.setVisibility(View.VISIBLE);
        iv_girl.setVisibility(View.VISIBLE);
        break;
      case "1":
        iv_unKnow_s.setVisibility(View.GONE);
        iv_unKnow.setVisibility(View.VISIBLE);
        iv_boy_s.setVisibility(View.VISIBLE);
        iv_girl_s.setVisibility(View.GONE);
        iv_boy.setVisibility(View.GONE);
        iv_girl.setVisibility(View.VISIBLE);
        break;
      default:
        iv_unKnow_s.setVisibility(View.GONE);
        iv_unKnow.setVisibility(View.VISIBLE);
        iv_boy_s.setVisibility(View.GONE);
        iv_girl_s.setVisibility(View.VISIBLE);
        iv_boy.setVisibility(View.VISIBLE);
        iv_girl.setVisibility(View.GONE);
        break;
    }
    // These three handlers repeat the visibility pattern of the switch above, so changing one
    // display state means changing both places.
    rl_boy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        iv_unKnow_s.setVisibility(View.GONE);
        iv_unKnow.setVisibility(View.VISIBLE);
        iv_boy_s.setVisibility(View.VISIBLE);
        iv_girl_s.setVisibility(View.GONE);
        iv_boy.setVisibility(View.GONE);
        iv_girl.setVisibility(View.VISIBLE);
        // Only the field changes here; nothing is sent until the submit button is tapped.
        sex = "1";
      }
    });
    rl_girl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        iv_unKnow_s.setVisibility(View.GONE);
        iv_unKnow.setVisibility(View.VISIBLE);
        iv_boy_s.setVisibility(View.GONE);
        iv_girl_s.setVisibility(View.VISIBLE);
        iv_boy.setVisibility(View.VISIBLE);
        iv_girl.setVisibility(View.GONE);
        sex = "2";
      }
    });
    rl_unknown.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        iv_unKnow_s.setVisibility(View.VISIBLE);
        iv_unKnow.setVisibility(View.GONE);
        iv_boy_s.setVisibility(View.GONE);
        iv_girl_s.setVisibility(View.GONE);
        iv_boy.setVisibility(View.VISIBLE);
        iv_girl.setVisibility(View.VISIBLE);
        sex = "0";
      }
    });
    tv_sub.setOnClickListener(new NoDoubleClickListener() {
      @Override
      protected void onNoDoubleClick(View v) {
        upload();
      }
    });
    iv_back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  public void initView() {
  }

  @Override
  public void initData() {

  }

  @Override
  public int setLayout() {
    return R.layout.activity_head_portrait;
  }

  /**
   * 更新信息
   */
  private void upload() {
    // Sends a single form field, data, whose value is a JSON string such as
    // {"uid":"42","sex":"1"}.
    Map<String, String> params = new HashMap<>();
    JSONObject json = new JSONObject();

    String uid = SharedPreferencesUtils.getUid(this);
    // If put fails, the exception is only printed and the partly filled JSON is still sent.
    try {
      json.put("uid", uid);
      json.put("sex", sex);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    params.put("data", json.toString());
    OkHttpManager.getInstance().postRequest("http://www.study-app.example/user/personalCenterUpdate.php", new LoadCallBack<String>(this) {
      @Override
      protected void onSuccess(Call call, Response response, String s) {
        // The flag is set only after the request succeeds; the response text itself is ignored.
        SharedPreferencesUtils.setIsSetSex(HeadPortraitActivity.this);
        HeadPortraitActivity.this.finish();
      }

      @Override
      protected void onError(Call call, int statusCode, Exception e) {
        ToastUtil.showShortToast("网络不稳定");
      }
    }, params);

  }

}
