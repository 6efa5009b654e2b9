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
 * Centred popup telling that the trial sign-up was sent; its button goes to the given listener.
 * The screen behind is dimmed while it shows.
 */
public class AuditionPopWindow extends PopupWindow {

    public AuditionPopWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_audition, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.btn_pop_try).setOnClickListener(itemsOnClick);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backgroundAlpha(context, 0.5f);
    }

    public void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
}
