// Stand-in for the video SDK's media layer (no network, no real media): its log, written to logcat only (no log file).
package com.baijiayun.bjyrtcsdk.Util;

import android.content.Context;
import android.util.Log;

public class LogUtil {
    private static int sLevel = Log.VERBOSE;

    public static void intializeLogUtil(Context context, int level, boolean toLogcat, boolean toFile) {
        sLevel = level;
    }

    public static void cleanLogFile() {
    }

    public static void setAbsPath(long time, String roomId, String userId) {
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg, boolean toFile, Throwable tr) {
        log(Log.DEBUG, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    private static void log(int priority, String tag, String msg) {
        if (priority >= sLevel) {
            Log.println(priority, tag, msg);
        }
    }
}
