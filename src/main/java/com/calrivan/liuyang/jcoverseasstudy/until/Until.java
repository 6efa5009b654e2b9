/*
 * Checks whether the WeChat package is installed on the device.
 */
package com.calrivan.liuyang.jcoverseasstudy.until;

import android.content.Context;
import android.content.pm.PackageManager;

public class Until {

    /**
     * Whether WeChat (package com.tencent.mm) is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        // getPackageInfo throws NameNotFoundException when the package is absent, so reaching the
        // return true means it exists.
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
