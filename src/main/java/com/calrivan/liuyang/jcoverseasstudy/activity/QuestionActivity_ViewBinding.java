/*
 * Fills the three view fields of QuestionActivity by looking up their ids in a source view, and
 * sets them to null again on unbind.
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

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target) {
    // Uses the window's decor view as the source, so the lookup searches the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_question_sub, "field 'tv_sub'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_question_back, "field 'iv_back'", ImageView.class);
    target.et_question_content = Utils.findRequiredViewAsType(source, R.id.et_question_content, "field 'et_question_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    // unbind may run only once; a second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sub = null;
    target.iv_back = null;
    target.et_question_content = null;
  }
}
