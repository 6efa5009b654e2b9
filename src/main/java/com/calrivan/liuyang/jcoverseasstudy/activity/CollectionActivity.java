/*
 * Shows the locally saved collection entries in a vertical list. initData reads every
 * collectionBean row through LitePal and hands the list to CollectionAdapter. initView sets up the
 * list layout and the back button. The activity uses the activity_answer_list layout, so its view
 * ids come from that layout.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.adapter.CollectionAdapter;
import com.calrivan.liuyang.jcoverseasstudy.model.collectionBean;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;

import java.util.List;

import org.litepal.LitePal;

public class CollectionActivity extends BaseActivity {
  @BindView(R.id.rv_answer_list)
  public RecyclerView recyclerView;
  @BindView(R.id.iv_back)
  public ImageView iv_back;
  @BindView(R.id.tv_title)
  public TextView tv_title;

  /**
   * 初始化view控件
   */
  @Override
  public void initView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    iv_back.setOnClickListener(new NoDoubleClickListener() {
      @Override
      protected void onNoDoubleClick(View v) {
        finish();
      }
    });
  }

  /**
   * 请求数据
   */
  @Override
  public void initData() {
    tv_title.setText("我的收藏");
    // The rows are read once here, so rows added or removed later are not shown until initData
    // runs again. An empty table gives an empty list and an empty screen.
    List<collectionBean> data = LitePal.findAll(collectionBean.class);

    CollectionAdapter recycleAdapter = new CollectionAdapter(this, data);
    recyclerView.setAdapter(recycleAdapter);
  }

  /**
   * 返回activity layout
   *
   * @return
   */
  @Override
  public int setLayout() {
    return R.layout.activity_answer_list;
  }

}
