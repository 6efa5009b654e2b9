// A stand-in for the Baidu map SDK (com.baidu.mapapi), written from the app's calls: an empty
// view in place of the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
