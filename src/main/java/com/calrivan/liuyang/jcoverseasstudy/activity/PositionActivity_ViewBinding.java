/*
 * Attaches PositionActivity's map view and back icon by id, and nulls both in unbind. The search
 * uses the decor view unless a root is given. A missing id or wrong type throws at construction,
 * and unbind throws IllegalStateException if called twice.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.calrivan.liuyang.jcoverseasstudy.R;

public class PositionActivity_ViewBinding implements Unbinder {
  private PositionActivity target;

  @UiThread
  public PositionActivity_ViewBinding(PositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionActivity_ViewBinding(PositionActivity target, View source) {
    this.target = target;

    // The checked type is TextureMapView, so b_mapView_position must be that map view class in the
    // layout.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.b_mapView_position, "field 'mMapView'", TextureMapView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_position_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.iv_back = null;
  }
}
