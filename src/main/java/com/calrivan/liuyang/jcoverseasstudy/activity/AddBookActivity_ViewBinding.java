/*
 * Binds AddBookActivity's three view fields to views found by id, and clears them again in unbind.
 * The one-argument constructor searches the window's decor view. The two-argument one takes any
 * root view. A second unbind call throws because target is set to null on the first.
 */
package com.calrivan.liuyang.jcoverseasstudy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrivan.liuyang.jcoverseasstudy.R;
import com.calrivan.liuyang.jcoverseasstudy.view.RadioGroupExOne;

public class AddBookActivity_ViewBinding implements Unbinder {
  private AddBookActivity target;

  @UiThread
  public AddBookActivity_ViewBinding(AddBookActivity target) {
    // The decor view is the root of the activity's whole window, so the ids are searched across
    // the full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBookActivity_ViewBinding(AddBookActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested type,
    // so a layout change breaks binding at once.
    target.radioGroupEx = Utils.findRequiredViewAsType(source, R.id.rgEx_add_book, "field 'radioGroupEx'", RadioGroupExOne.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_add_book, "field 'listView'", ListView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_add_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBookActivity target = this.target;
    // Guards against a second unbind, since target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.radioGroupEx = null;
    target.listView = null;
    target.ivBack = null;
  }
}
