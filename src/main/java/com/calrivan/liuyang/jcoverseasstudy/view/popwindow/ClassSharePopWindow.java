/*
 * Builds a full-width popup from pop_class_share whose qq, weixin and phone views all report to
 * the one listener the caller passes in. The constructor dims the activity window to half alpha at
 * once, so the dim starts when the popup is built, not when it is shown. The dismiss listener
 * restores full alpha.
 */
package com.calrivan.liuyang.jcoverseasstudy.view.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.calrivan.liuyang.jcoverseasstudy.R;

/**
 * Bottom popup with the contact choices QQ, WeChat and phone; each choice goes to the given
 * listener. The screen behind is dimmed while it shows.
 */
public class ClassSharePopWindow extends PopupWindow {

    public ClassSharePopWindow(final Activity context, View.OnClickListener itemsOnClick) {
        // The final true makes the popup focusable, so it receives key events such as Back.
        super(LayoutInflater.from(context).inflate(R.layout.pop_class_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.qq).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.weixin).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.phone).setOnClickListener(itemsOnClick);
        // A background drawable is needed for outside touches and Back to dismiss a PopupWindow on
        // older platform versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        backgroundAlpha(context, 0.5f);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
    }

    /**
     * Alpha applies to the whole activity window: 0.5f dims it and 1f restores it.
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
}
