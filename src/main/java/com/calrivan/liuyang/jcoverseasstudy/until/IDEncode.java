package com.calrivan.liuyang.jcoverseasstudy.until;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The form in which a phone number is sent: its UTF-8 bytes in Base64.
 */
public class IDEncode {

    public static String IDEncode(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
