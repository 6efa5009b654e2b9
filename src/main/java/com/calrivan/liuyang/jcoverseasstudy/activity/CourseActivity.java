/*
 * Shows one course's price and lesson list and offers ways to contact someone. onCreate does the
 * work: it reads the title from the intent and the prices and course id from
 * SharedPreferencesUtils, then fetches the course detail by that id with OkHttp. The response body
 * travels as a string in a Message to handler, which parses it with Gson into CourseDetailBean and
 * fills rv_course. Tapping rl_course opens a ClassSharePopWindow whose buttons land in
 * itemsOnClick, which closes the window and then opens a chat, copies a contact id or opens the
 * dialer.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.Constant;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.adapter.lesson.CouurseTwoAdapter;
import com.calrivan.liuyang.jcoverseasstudy.model.CourseDetailBean;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.SharedPreferencesUtils;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;
import com.calrivan.liuyang.jcoverseasstudy.until.Until;
import com.calrivan.liuyang.jcoverseasstudy.view.popwindow.ClassSharePopWindow;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CourseActivity extends BaseActivity {
  @BindView(R.id.rv_course)
  public RecyclerView rv_course;
  @BindView(R.id.tv_price_now)
  public TextView tv_price_now;
  @BindView(R.id.iv_course_back)
  public ImageView iv_back;
  @BindView(R.id.tv_course_title)
  public TextView tv_title;
  @BindView(R.id.tv_price_before)
  public TextView tv_price_before;
  @BindView(R.id.rl_course)
  public RelativeLayout rl_course;
  /**
   * A new window replaces this one on every tap of rl_course. itemsOnClick only runs from a window
   * shown that way, so this field is set by then.
   */
  private ClassSharePopWindow mPopWindow;

  @SuppressLint("SetTextI18n")
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The bound views are used right after this call, so they must already be bound at this point.
    super.onCreate(savedInstanceState);
    tv_price_before.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

    String title = getIntent().getStringExtra("title");
    tv_title.setText(title);

    iv_back.setOnClickListener(new NoDoubleClickListener() {
      @Override
      protected void onNoDoubleClick(View v) {
        finish();
      }
    });

    int oldPrice = SharedPreferencesUtils.getCourseOPrice(this);
    int DPrice = SharedPreferencesUtils.getCourseDPrice(this);
    // The struck-through original price is shown only for a real discount, and the discounted
    // price is displayed instead. For example, 2000 and 1990 show "20" struck and "19.9" now,
    // while 2000 and 2000 hide the old price and show "20".
    if (DPrice < oldPrice) {
      tv_price_before.setVisibility(View.VISIBLE);
      tv_price_before.setText("原价￥ " + yuan(oldPrice) + "元");
      // From here on, oldPrice holds the price to display, not the original one.
      oldPrice = DPrice;
    } else {
      tv_price_before.setVisibility(View.GONE);
    }
    tv_price_now.setText("￥ " + yuan(oldPrice) + "元");
    int lid = SharedPreferencesUtils.getLid(this);

    OkHttpClient mOkHttpClient = new OkHttpClient();
    final Request request = new Request.Builder()
            .url(Constant.getCourseDetail + lid)
            .build();
    Call call = mOkHttpClient.newCall(request);
    // enqueue runs the request off the main thread, so its callbacks must not touch views
    // directly.
    call.enqueue(new Callback() {
      @Override
      public void onFailure(@NonNull Call call, @NonNull IOException e) {
        ToastUtil.showShortToast("网络不稳定");
      }

      @Override
      public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        //更新UI
        Message message = Message.obtain();
        message.what = 1;
        Bundle bundleData = new Bundle();
        // The body can be read only once, and it is read here on the background thread; the Bundle
        // carries it to the main thread. handleMessage never checks the what value.
        bundleData.putString("Result", response.body().string());
        message.setData(bundleData);
        handler.sendMessage(message);
      }
    });
    rl_course.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        //实例化ClassSharePopWindow
        mPopWindow = new ClassSharePopWindow(CourseActivity.this, itemsOnClick);
        //显示窗口
        mPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
      }
    });

    rv_course.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
  }

  // A price in cents as yuan: whole yuan without decimals, e.g. 1990 gives "19.9" and 2000 gives "20".
  private static String yuan(int cents) {
    // Amounts with a remainder go through double division, so 1905 gives "19.05".
    return cents % 100 == 0 ? String.valueOf(cents / 100) : String.valueOf(cents / 100.0);
  }

  @Override
  public void initView() {

  }

  @Override
  public void initData() {

  }

  @SuppressLint("HandlerLeak")
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      String data = msg.getData().getString("Result");
      Gson gson = new Gson();
      CourseDetailBean bean = gson.fromJson(data, CourseDetailBean.class);
      CouurseTwoAdapter adapter = new CouurseTwoAdapter(CourseActivity.this, bean.getRv());
      rv_course.setAdapter(adapter);
    }
  };

  @Override
  public int setLayout() {
    return R.layout.activity_course;
  }

  /**
   * Handles the popup's buttons by view id. The window is dismissed and its background alpha set
   * back to 1 before any action, so it closes even when the action fails.
   */
  private View.OnClickListener itemsOnClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      mPopWindow.dismiss();
      mPopWindow.backgroundAlpha(CourseActivity.this, 1f);
      switch (v.getId()) {
        case R.id.qq:
          String QQ = SharedPreferencesUtils.getContactQQ(CourseActivity.this);
          try {
            // Opens the chat through a URI scheme carrying the stored contact number. If no
            // installed app handles it, startActivity throws and the catch shows a toast instead.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + QQ;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
          } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(CourseActivity.this, "请检查是否安装QQ", Toast.LENGTH_SHORT).show();
          }
          break;
        case R.id.weixin:
          String wx = SharedPreferencesUtils.getContactWx(CourseActivity.this);
          // Copies the stored id to the clipboard, then launches the app's launcher activity by
          // explicit component. Both steps are skipped, with a toast, when Until reports the app
          // as missing.
          if (Until.isWeixinAvilible(CourseActivity.this)) {
            ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData myClip;
            myClip = ClipData.newPlainText("微信", wx);
            myClipboard.setPrimaryClip(myClip);
            Toast.makeText(CourseActivity.this, "微信号已经复制", Toast.LENGTH_LONG).show();
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
          } else {
            Toast.makeText(CourseActivity.this, "您尚未安装微信", Toast.LENGTH_LONG).show();
          }
          break;
        case R.id.phone:
          String mobile = SharedPreferencesUtils.getContactMobile(CourseActivity.this);
          // ACTION_DIAL only fills the dialer with the number; the user still places the call.
          Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
          break;
        default:
          break;
      }

    }

  };
}
