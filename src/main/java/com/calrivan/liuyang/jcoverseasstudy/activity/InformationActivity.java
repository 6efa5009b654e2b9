/*
 * Shows a list of articles fetched from the server. initView sets the list layout and the back
 * button. initData issues a GET through OkHttpManager, stores the parsed ArticleListBean in a
 * field and signals handler, which builds InformationRecycleAdapter from that field's rv list. On
 * error, only a toast is shown and the list stays empty.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.adapter.information.InformationRecycleAdapter;
import com.calrivan.liuyang.jcoverseasstudy.model.ArticleListBean;
import com.calrivan.liuyang.jcoverseasstudy.until.LoadCallBack;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;
import com.calrivan.liuyang.jcoverseasstudy.until.OkHttpManager;
import com.calrivan.liuyang.jcoverseasstudy.until.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

public class InformationActivity extends BaseActivity {
  @BindView(R.id.xrv_information)
  public RecyclerView xRecyclerView;
  @BindView(R.id.iv_back)
  public ImageView iv_back;
  /**
   * Written in onSuccess and read in handleMessage. This field is the only hand-off between the
   * two, since the message carries no data.
   */
  private ArticleListBean articleListBean;

  @Override
  public void initView() {
    iv_back.setOnClickListener(new NoDoubleClickListener() {
      @Override
      protected void onNoDoubleClick(View v) {
        finish();
      }
    });
    xRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
  }

  @Override
  public void initData() {
    OkHttpManager.getInstance().getRequest(" http://www.study-app.example/news/getNewsList.php?type=2&timer=0&dir=pull&num=100", new LoadCallBack<ArticleListBean>(this) {
      @Override
      protected void onSuccess(Call call, Response response, ArticleListBean s) {
        articleListBean = s;
        handler.sendEmptyMessage(0);
      }

      @Override
      protected void onError(Call call, int statusCode, Exception e) {
        ToastUtil.showShortToast("网络不稳定");
      }
    });
  }

  @Override
  public int setLayout() {
    return R.layout.activity_information;
  }

  @SuppressLint("HandlerLeak")
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      InformationRecycleAdapter adapter = new InformationRecycleAdapter(InformationActivity.this, articleListBean.getRv());
      xRecyclerView.setAdapter(adapter);
    }
  };
}
