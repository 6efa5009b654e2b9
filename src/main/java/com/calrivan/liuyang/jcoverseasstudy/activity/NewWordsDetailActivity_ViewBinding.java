/*
 * Binds the nine view fields of NewWordsDetailActivity to views found by id, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor searches whatever root it is given. Each lookup fails at once if the id
 * is absent or the view has a different type. unbind may run only once; after it, the activity's
 * view fields are null.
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
import com.calrivan.liuyang.jcoverseasstudy.view.myHorn.MyHornView;

public class NewWordsDetailActivity_ViewBinding implements Unbinder {
  private NewWordsDetailActivity target;

  @UiThread
  public NewWordsDetailActivity_ViewBinding(NewWordsDetailActivity target) {
    // Searching from the decor view finds ids anywhere in the window, including the content set
    // from the layout, so this must run after the layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWordsDetailActivity_ViewBinding(NewWordsDetailActivity target, View source) {
    this.target = target;

    target.rl_continue = Utils.findRequiredViewAsType(source, R.id.rl_continue, "field 'rl_continue'", RelativeLayout.class);
    target.tv_words_ci = Utils.findRequiredViewAsType(source, R.id.tv_words_ci, "field 'tv_words_ci'", TextView.class);
    target.tv_words_yinbiao = Utils.findRequiredViewAsType(source, R.id.tv_words_yinbiao, "field 'tv_words_yinbiao'", TextView.class);
    target.tv_words_fanyi = Utils.findRequiredViewAsType(source, R.id.tv_words_fanyi, "field 'tv_words_fanyi'", TextView.class);
    target.iv_words_pic = Utils.findRequiredViewAsType(source, R.id.iv_words_pic, "field 'iv_words_pic'", ImageView.class);
    target.tv_words_liju = Utils.findRequiredViewAsType(source, R.id.tv_words_liju, "field 'tv_words_liju'", TextView.class);
    target.tv_words_lijufanyi = Utils.findRequiredViewAsType(source, R.id.tv_words_lijufanyi, "field 'tv_words_lijufanyi'", TextView.class);
    // The two horn views use ids whose names differ from their field names, so the layout must
    // keep mhv_detail_voice and mhv_detail_jVoice.
    target.myHornView = Utils.findRequiredViewAsType(source, R.id.mhv_detail_voice, "field 'myHornView'", MyHornView.class);
    target.myHornView_J = Utils.findRequiredViewAsType(source, R.id.mhv_detail_jVoice, "field 'myHornView_J'", MyHornView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWordsDetailActivity target = this.target;
    // Guards against a second unbind. The target is copied into a local first, so this.target is
    // already null while the fields below are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_continue = null;
    target.tv_words_ci = null;
    target.tv_words_yinbiao = null;
    target.tv_words_fanyi = null;
    target.iv_words_pic = null;
    target.tv_words_liju = null;
    target.tv_words_lijufanyi = null;
    target.myHornView = null;
    target.myHornView_J = null;
  }
}
