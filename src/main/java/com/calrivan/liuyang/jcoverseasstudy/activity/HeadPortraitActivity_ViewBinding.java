/*
 * Binds and releases the eleven view fields of HeadPortraitActivity. A constructor finds each id
 * under a root view and assigns the view to the matching field. unbind nulls them all and drops
 * the target.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

public class HeadPortraitActivity_ViewBinding implements Unbinder {
  private HeadPortraitActivity target;

  @UiThread
  public HeadPortraitActivity_ViewBinding(HeadPortraitActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadPortraitActivity_ViewBinding(HeadPortraitActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails at once with an error naming the field
    // rather than leaving the field null.
    target.iv_boy_s = Utils.findRequiredViewAsType(source, R.id.iv_sex_boy_s, "field 'iv_boy_s'", ImageView.class);
    target.iv_boy = Utils.findRequiredViewAsType(source, R.id.iv_sex_boy, "field 'iv_boy'", ImageView.class);
    target.iv_girl_s = Utils.findRequiredViewAsType(source, R.id.iv_sex_girl_s, "field 'iv_girl_s'", ImageView.class);
    target.iv_girl = Utils.findRequiredViewAsType(source, R.id.iv_sex_girl, "field 'iv_girl'", ImageView.class);
    target.iv_unKnow_s = Utils.findRequiredViewAsType(source, R.id.iv_sex_unKnow_s, "field 'iv_unKnow_s'", ImageView.class);
    target.iv_unKnow = Utils.findRequiredViewAsType(source, R.id.iv_sex_unKnow, "field 'iv_unKnow'", ImageView.class);
    // The field name and the id differ here, as with iv_back below. The quoted text names the
    // field, so errors point to the Java field rather than to the layout id.
    target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_sex_sub, "field 'tv_sub'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_person_back, "field 'iv_back'", ImageView.class);
    target.rl_boy = Utils.findRequiredViewAsType(source, R.id.rl_boy, "field 'rl_boy'", RelativeLayout.class);
    target.rl_girl = Utils.findRequiredViewAsType(source, R.id.rl_girl, "field 'rl_girl'", RelativeLayout.class);
    target.rl_unknown = Utils.findRequiredViewAsType(source, R.id.rl_unknown, "field 'rl_unknown'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadPortraitActivity target = this.target;
    // Checking and then clearing target first makes a second unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_boy_s = null;
    target.iv_boy = null;
    target.iv_girl_s = null;
    target.iv_girl = null;
    target.iv_unKnow_s = null;
    target.iv_unKnow = null;
    target.tv_sub = null;
    target.iv_back = null;
    target.rl_boy = null;
    target.rl_girl = null;
    target.rl_unknown = null;
  }
}
