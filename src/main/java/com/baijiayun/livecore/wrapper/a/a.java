/*
 * Builds and parses stream ids and stream URLs with static string formatting. d joins an org id, a
 * random number, a three-digit zero-padded type and a trailing 1. b and c build the same rtmp URL
 * from a host, port qg, path segment qh and a stream name, while w builds an rtp URL. W does the
 * reverse and cuts a stream id back out of a URL.
 */
package com.baijiayun.livecore.wrapper.a;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 *    
 * 描述：流ID与流地址的拼装、解析
 *    
 */
@SuppressLint({"DefaultLocale"})
public class a {
    // Port inserted into every rtmp URL built by b and c.
    public static final int qg = 1935;
    public static final String qh = "mgclient";

    // Example: d("12", "345", 7) gives "12-" + "345" + "007" + "1", which is "12-3450071". A type
    // above 999 prints all its digits, so the id grows longer.
    public static String d(String orgId, String randomNumber, int type) {
        return String.format("%s-%s%03d%d", orgId, randomNumber, type, 1);
    }

    public static String b(String deviceId, String rtmp) {
        return String.format("rtmp://%s:%d/%s/%s", deviceId, qg, qh, rtmp);
    }

    // Gives the same URL shape as b.
    public static String c(String urlHead, String streamId) {
        return String.format("rtmp://%s:%d/%s/%s", urlHead, qg, qh, streamId);
    }

    public static String w(String deviceId, int port) {
        return String.format("rtp://%s:%d", deviceId, port);
    }

    // 取出 "pull"/"push" 之后到第一个 "-" 之前的部分
    @NonNull
    public static String W(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String streamId = "";
        try {
            int start = 0;
            // If both words occur, the push check runs second and wins. If neither occurs, start
            // stays 0.
            if (url.contains("pull")) {
                start = url.indexOf("pull");
            }
            if (url.contains("push")) {
                start = url.indexOf("push");
            }

            // Takes the text from 4 characters after the match up to the first "-" in the whole
            // URL, so "xxpull123-abc" gives "123". If there is no "-", or it comes before that
            // point, substring throws and the method returns "".
            streamId = url.substring(start + 4, url.indexOf("-"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return streamId;
    }
}
