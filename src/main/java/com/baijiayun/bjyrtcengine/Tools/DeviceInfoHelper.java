package com.baijiayun.bjyrtcengine.Tools;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

public class DeviceInfoHelper {
    /**
     * Whether the device can run one more decoder of this codec ("VP8", "VP9" or "H264") beside the
     * currentSubscribers running ones; true when the device does not tell its limit.
     */
    public static boolean checkDecoderMaxInstances(int currentSubscribers, String codecName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        String mime = "H264".equalsIgnoreCase(codecName) ? "video/avc"
                : "VP9".equalsIgnoreCase(codecName) ? "video/x-vnd.on2.vp9" : "video/x-vnd.on2.vp8";
        int maxInstances = 0;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime)) {
                    maxInstances = Math.max(maxInstances,
                            info.getCapabilitiesForType(type).getMaxSupportedInstances());
                }
            }
        }
        return maxInstances == 0 || currentSubscribers < maxInstances;
    }
}
