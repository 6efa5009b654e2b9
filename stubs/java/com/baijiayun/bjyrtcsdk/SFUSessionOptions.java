// Stand-in for the video SDK's media layer (no network, no real media): the options a session connects with.
package com.baijiayun.bjyrtcsdk;

public class SFUSessionOptions {
    public void setKeyframeInterval(int keyframeInterval) {
    }

    public void setAutoSwitchEnabled(boolean enabled) {
    }

    public void setAutoSwitchThresholds(int threshold) {
    }

    public void setReportPeriod(int reportPeriod) {
    }

    public void setUserNumber(String userNumber) {
    }

    public void setSignalServerUrl(String url) {
    }

    public void setArea(String area) {
    }

    public void setMediaServer(String mediaServer) {
    }
}
