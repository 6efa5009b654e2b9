/*
 * Reads and writes the app's persistent settings as static calls over one private preferences file
 * named "config", fetching it from the passed Context on each call. Getters supply a fallback when
 * a key is absent ("0", "", false or 0), so they never return null. Setters use apply(), so the
 * disk write is queued in the background while a getter called right after already sees the new
 * value in memory.
 */
package com.calrivan.liuyang.jcoverseasstudy.until;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the logged-in user, the chosen book and course, contact data and a
 * few flags. All live in one preferences file.
 */
public class SharedPreferencesUtils {

    /**
     * MODE_PRIVATE keeps the file to this app. Android caches the instance per name, so calling
     * this on every access does not reload the file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * "0" when nobody is logged in.
     */
    public static String getUid(Context context) {
        return sp(context).getString("uid", "0");
    }

    public static void setUid(Context context, String uid) {
        sp(context).edit().putString("uid", uid).apply();
    }

    /**
     * The book being studied; read back with getSBid.
     */
    public static void SaveBid(Context context, String bid) {
        sp(context).edit().putString("bid", bid).apply();
    }

    public static String getSBid(Context context) {
        // Pairs with SaveBid under the key "bid". "" means no book has been chosen yet.
        return sp(context).getString("bid", "");
    }

    /**
     * The word list version stored per book; "0" when the book was never downloaded.
     */
    public static String getVersion(Context context, String bid) {
        // Each book gets its own key; for example, bid "12" reads "version_12", so the versions of
        // different books never overwrite each other.
        return sp(context).getString("version_" + bid, "0");
    }

    /**
     * The argument order is version then bid. Swapping the two strings would store the bid under a
     * key named after the version.
     */
    public static void saveVersion(Context context, String version, String bid) {
        sp(context).edit().putString("version_" + bid, version).apply();
    }

    /**
     * Stays false until saveUpdateDataBase runs. No method in this class sets it back to false.
     */
    public static boolean updateDataBase(Context context) {
        return sp(context).getBoolean("updateDataBase", false);
    }

    public static void saveUpdateDataBase(Context context) {
        // Only ever writes true, so the flag goes one way.
        sp(context).edit().putBoolean("updateDataBase", true).apply();
    }

    /**
     * True once the study tip was dismissed.
     */
    public static boolean getIsShowTip(Context context) {
        return sp(context).getBoolean("isShowTip", false);
    }

    public static void setIsShowTip(Context context) {
        // The same one-way pattern: no method here clears isShowTip.
        sp(context).edit().putBoolean("isShowTip", true).apply();
    }

    public static void setWordsResult(Context context, boolean result) {
        sp(context).edit().putBoolean("wordsResult", result).apply();
    }

    public static void setIsSetSex(Context context) {
        sp(context).edit().putBoolean("isSetSex", true).apply();
    }

    public static String getSchoolId(Context context) {
        return sp(context).getString("schoolId", "");
    }

    public static void setSchoolId(Context context, String schoolId) {
        sp(context).edit().putString("schoolId", schoolId).apply();
    }

    public static int getLid(Context context) {
        // lid is kept as an int, unlike the string ids above. The result is 0 both when nothing
        // was saved and when 0 was saved.
        return sp(context).getInt("lid", 0);
    }

    public static void saveLid(Context context, int lid) {
        sp(context).edit().putInt("lid", lid).apply();
    }

    public static int getCourseOPrice(Context context) {
        // Prices are ints and read 0 until saved; getCourseDPrice behaves the same under its own
        // key.
        return sp(context).getInt("courseOPrice", 0);
    }

    public static void saveCourseOPrice(Context context, int price) {
        sp(context).edit().putInt("courseOPrice", price).apply();
    }

    public static int getCourseDPrice(Context context) {
        return sp(context).getInt("courseDPrice", 0);
    }

    public static void saveCourseDPrice(Context context, int price) {
        sp(context).edit().putInt("courseDPrice", price).apply();
    }

    public static void saveCourseName(Context context, String name) {
        sp(context).edit().putString("courseName", name).apply();
    }

    public static String getContactMobile(Context context) {
        // The contact fields default to "", so callers can test isEmpty() to see whether a value
        // was ever stored.
        return sp(context).getString("contactMobile", "");
    }

    public static void setContactMobile(Context context, String mobile) {
        sp(context).edit().putString("contactMobile", mobile).apply();
    }

    public static String getContactQQ(Context context) {
        return sp(context).getString("contactQQ", "");
    }

    public static void setContactQQ(Context context, String qq) {
        sp(context).edit().putString("contactQQ", qq).apply();
    }

    public static String getContactWx(Context context) {
        return sp(context).getString("contactWx", "");
    }

    public static void setContactWx(Context context, String wx) {
        sp(context).edit().putString("contactWx", wx).apply();
    }
}
