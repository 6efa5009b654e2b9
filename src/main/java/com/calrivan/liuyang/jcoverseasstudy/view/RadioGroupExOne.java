package com.calrivan.liuyang.jcoverseasstudy.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calrivan.liuyang.jcoverseasstudy.view.RadioGroupEx.RadioGroupEx;

/**
 * The wrapping radio group of the add-book screen: the same as RadioGroupEx.
 */
public class RadioGroupExOne extends RadioGroupEx {

    public RadioGroupExOne(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
