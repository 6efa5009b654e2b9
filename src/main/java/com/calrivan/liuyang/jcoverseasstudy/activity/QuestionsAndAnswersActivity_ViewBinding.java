/*
 * Fills the five view fields of QuestionsAndAnswersActivity, the list, the back icon, the answer
 * button and the two collect icons, by looking up their ids in a source view, and sets them back
 * to null on unbind.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.calrivan.liuyang.jcoverseasstudy.R;

public class QuestionsAndAnswersActivity_ViewBinding implements Unbinder {
  private QuestionsAndAnswersActivity target;

  @UiThread
  public QuestionsAndAnswersActivity_ViewBinding(QuestionsAndAnswersActivity target) {
    // The window's decor view is the lookup root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsAndAnswersActivity_ViewBinding(QuestionsAndAnswersActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at once; the quoted field name appears in that
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_q_and_a, "field 'recyclerView'", XRecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_question_back, "field 'iv_back'", ImageView.class);
    target.btn_answer = Utils.findRequiredViewAsType(source, R.id.btn_answer, "field 'btn_answer'", Button.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_question_collect, "field 'iv_collect'", ImageView.class);
    target.iv_collect_done = Utils.findRequiredViewAsType(source, R.id.iv_question_collect_done, "field 'iv_collect_done'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsAndAnswersActivity target = this.target;
    // A second unbind throws rather than passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first, then each bound field is set to null so the views are no
    // longer held through the activity.
    this.target = null;

    target.recyclerView = null;
    target.iv_back = null;
    target.btn_answer = null;
    target.iv_collect = null;
    target.iv_collect_done = null;
  }
}
