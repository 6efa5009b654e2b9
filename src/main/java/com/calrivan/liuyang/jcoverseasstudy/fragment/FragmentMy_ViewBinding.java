/*
 * Binds thirteen views of a FragmentMy layout into its public fields and clears them on unbind.
 * The constructor looks up each view by id under the given root with Utils.findRequiredViewAsType,
 * so a missing view, or one of another class, makes binding throw. Several field names differ from
 * their ids, such as ll_login from ll_my_login and tv_collect from tv_my_collect_number. unbind
 * can run only once: it drops target first, so later calls throw, and then it nulls every bound
 * field so these fields stop referring to the old views.
 */
package com.calrivan.liuyang.jcoverseasstudy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMy_ViewBinding implements Unbinder {
  private FragmentMy target;

  @UiThread
  public FragmentMy_ViewBinding(FragmentMy target, View source) {
    this.target = target;

    target.rl_login_not = Utils.findRequiredViewAsType(source, R.id.rl_login_not, "field 'rl_login_not'", RelativeLayout.class);
    target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
    target.rl_exit = Utils.findRequiredViewAsType(source, R.id.rl_exit, "field 'rl_exit'", RelativeLayout.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_my_login, "field 'll_login'", LinearLayout.class);
    target.rl_about_us = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rl_about_us'", RelativeLayout.class);
    target.rl_collect = Utils.findRequiredViewAsType(source, R.id.rl_my_collect, "field 'rl_collect'", RelativeLayout.class);
    target.rl_answer = Utils.findRequiredViewAsType(source, R.id.rl_my_answer, "field 'rl_answer'", RelativeLayout.class);
    target.rl_question = Utils.findRequiredViewAsType(source, R.id.rl_my_question, "field 'rl_question'", RelativeLayout.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_my_question, "field 'tv_question'", TextView.class);
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_my_answer, "field 'tv_answer'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_my_collect_number, "field 'tv_collect'", TextView.class);
    // The lookup casts to CircleImageView from the circleimageview library, so it fails if the
    // view with this id is a plain ImageView.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'circleImageView'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call hits the exception above instead of
    // nulling the fields a second time.
    this.target = null;

    target.rl_login_not = null;
    target.rl_login = null;
    target.rl_exit = null;
    target.ll_login = null;
    target.rl_about_us = null;
    target.rl_collect = null;
    target.rl_answer = null;
    target.rl_question = null;
    target.tv_question = null;
    target.tv_answer = null;
    target.tv_collect = null;
    target.circleImageView = null;
    target.tv_name = null;
  }
}
