/*
 * A map screen whose only behaviour is closing itself from the back image. setLayout names the
 * layout, ButterKnife fills the two annotated fields from it, and initView then attaches the back
 * handler to the bound image.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.baidu.mapapi.map.TextureMapView;
import com.calrivan.liuyang.jcoverseasstudy.Base.BaseActivity;
import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.until.NoDoubleClickListener;

/**
 * Map screen with a back button.
 */
public class PositionActivity extends BaseActivity {
    @BindView(R.id.b_mapView_position)
    public TextureMapView mMapView;
    /**
     * Must be bound before initView runs, or the listener below would be set on a null field.
     */
    @BindView(R.id.iv_position_back)
    public ImageView iv_back;

    @Override
    public int setLayout() {
        return R.layout.activity_position;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // finish closes only this screen and returns to whatever started it.
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }
}
