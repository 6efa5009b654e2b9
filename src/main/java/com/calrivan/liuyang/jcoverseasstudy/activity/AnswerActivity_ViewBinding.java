/*
 * ButterKnife binding for AnswerActivity. It assigns the back arrow, the subtitle text and the
 * question input to the activity's fields, looked up by their ids, and clears all three on unbind.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  private AnswerActivity target;

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    // The decor view is searched when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target, View source) {
    this.target = target;

    // Field names and ids differ here: iv_back comes from iv_question_back and tv_sub from
    // tv_question_sub. A missing or wrongly typed view throws an error naming the field.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_question_back, "field 'iv_back'", ImageView.class);
    target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_question_sub, "field 'tv_sub'", TextView.class);
    target.et_question_content = Utils.findRequiredViewAsType(source, R.id.et_question_content, "field 'et_question_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of clearing twice.
    this.target = null;

    target.iv_back = null;
    target.tv_sub = null;
    target.et_question_content = null;
  }
}
