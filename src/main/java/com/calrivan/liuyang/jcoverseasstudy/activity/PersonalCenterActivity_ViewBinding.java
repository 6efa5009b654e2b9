/*
 * Attaches PersonalCenterActivity's seven views by id and sets them back to null in unbind. These
 * are the upload and back icons, the nickname, sex and id texts, and the nickname and sex rows.
 * With one argument, the search root is the activity window's decor view. A missing id or a view
 * of the wrong type makes construction throw. unbind may run only once; a second call throws
 * IllegalStateException.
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

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  private PersonalCenterActivity target;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
    this.target = target;

    target.iv_upload = Utils.findRequiredViewAsType(source, R.id.iv_person_upload, "field 'iv_upload'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_person_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_person_sex, "field 'tv_sex'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_person_id, "field 'tv_id'", TextView.class);
    target.rl_nickname = Utils.findRequiredViewAsType(source, R.id.rl_person_nickname, "field 'rl_nickname'", RelativeLayout.class);
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.rl_person_sex, "field 'rl_sex'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // Clearing this.target before the fields means a repeated unbind throws rather than touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_upload = null;
    target.iv_back = null;
    target.tv_nickname = null;
    target.tv_sex = null;
    target.tv_id = null;
    target.rl_nickname = null;
    target.rl_sex = null;
  }
}
