/*
 * Fills NewWordsActivity's view fields from its layout and clears them on unbind. Each field is
 * looked up by id under the given root and cast to the class passed with it. The quoted name
 * appears only in the error raised when the id is absent. Binding must happen after the layout is
 * set, and unbind may run only once.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.view.myHorn.MyHornView;

public class NewWordsActivity_ViewBinding implements Unbinder {
  private NewWordsActivity target;

  @UiThread
  public NewWordsActivity_ViewBinding(NewWordsActivity target) {
    // Uses the activity window's decor view, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWordsActivity_ViewBinding(NewWordsActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another class stops binding with an
    // exception rather than leaving the field null.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_words, "field 'gridView'", GridView.class);
    target.rl_words_home = Utils.findRequiredViewAsType(source, R.id.rl_words_home, "field 'rl_words_home'", RelativeLayout.class);
    // The cast class, not the field name, sets the type. ll_one and ll_two receive RelativeLayout
    // views, so the matching fields must accept that type.
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_words_show_one, "field 'll_one'", RelativeLayout.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_words_show_two, "field 'll_two'", RelativeLayout.class);
    target.ll_three = Utils.findRequiredViewAsType(source, R.id.ll_words_show_three, "field 'll_three'", LinearLayout.class);
    target.myHornView = Utils.findRequiredViewAsType(source, R.id.mhv_words_voice, "field 'myHornView'", MyHornView.class);
    // The prefixes do not match the types here: rl_prompt is bound as a TextView, and
    // tv_show_noWords further down is bound as a RelativeLayout.
    target.rl_prompt = Utils.findRequiredViewAsType(source, R.id.rl_words_prompt, "field 'rl_prompt'", TextView.class);
    // These ll_ ids point at text views, which are read through tv_ fields.
    target.tv_one_japan = Utils.findRequiredViewAsType(source, R.id.ll_one_japan, "field 'tv_one_japan'", TextView.class);
    target.tv_one_Chinese = Utils.findRequiredViewAsType(source, R.id.ll_one_Chinese, "field 'tv_one_Chinese'", TextView.class);
    target.tv_two_name = Utils.findRequiredViewAsType(source, R.id.ll_two_name, "field 'tv_two_name'", TextView.class);
    target.tv_two_mean = Utils.findRequiredViewAsType(source, R.id.ll_two_mean, "field 'tv_two_mean'", TextView.class);
    target.tv_need_lean = Utils.findRequiredViewAsType(source, R.id.tv_need_lean, "field 'tv_need_lean'", TextView.class);
    target.tv_need_review = Utils.findRequiredViewAsType(source, R.id.tv_need_review, "field 'tv_need_review'", TextView.class);
    target.tv_show_noWords = Utils.findRequiredViewAsType(source, R.id.tv_show_noWords, "field 'tv_show_noWords'", RelativeLayout.class);
    target.rl_sentence_show = Utils.findRequiredViewAsType(source, R.id.rl_sentence_show, "field 'rl_sentence_show'", RelativeLayout.class);
    // iv_cut is bound as a Button, while iv_cut_gif beside it is an ImageView.
    target.iv_cut = Utils.findRequiredViewAsType(source, R.id.iv_cut_word, "field 'iv_cut'", Button.class);
    target.iv_cut_gif = Utils.findRequiredViewAsType(source, R.id.iv_cut_word_gif, "field 'iv_cut_gif'", ImageView.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_words_tip, "field 'rl_tip'", RelativeLayout.class);
    target.tv_sentence_show = Utils.findRequiredViewAsType(source, R.id.tv_sentence_show, "field 'tv_sentence_show'", TextView.class);
    target.tv_sentence_show_two = Utils.findRequiredViewAsType(source, R.id.tv_sentence_show_two, "field 'tv_sentence_show_two'", TextView.class);
    target.tv_word_beforeWords = Utils.findRequiredViewAsType(source, R.id.tv_word_beforeWords, "field 'tv_word_beforeWords'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_word_back, "field 'btn_back'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWordsActivity target = this.target;
    // Clearing twice throws. Otherwise the target reference is dropped first, and then each view
    // field is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field and releases the view references, so any later use of these fields
    // in NewWordsActivity must expect null.
    target.gridView = null;
    target.rl_words_home = null;
    target.ll_one = null;
    target.ll_two = null;
    target.ll_three = null;
    target.myHornView = null;
    target.rl_prompt = null;
    target.tv_one_japan = null;
    target.tv_one_Chinese = null;
    target.tv_two_name = null;
    target.tv_two_mean = null;
    target.tv_need_lean = null;
    target.tv_need_review = null;
    target.tv_show_noWords = null;
    target.rl_sentence_show = null;
    target.iv_cut = null;
    target.iv_cut_gif = null;
    target.rl_tip = null;
    target.tv_sentence_show = null;
    target.tv_sentence_show_two = null;
    target.tv_word_beforeWords = null;
    target.btn_back = null;
  }
}
