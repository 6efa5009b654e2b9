// A stand-in for the Baidu map SDK (com.baidu.mapapi), written from the app's calls: there is no
// map engine to start, so both calls do nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
