// Stand-in for the video SDK's media layer (no network, no real media): the options a session connects with.
package com.baijiayun.bjyrtcsdk;

public class SFUSessionOptions {
    int keyframeInterval;
    boolean autoSwitchEnabled;
    int autoSwitchThreshold;
    int reportPeriod;
    String userNumber;
    String signalServerUrl;
    String area;
    String mediaServer;

    public void setKeyframeInterval(int keyframeInterval) {
        this.keyframeInterval = keyframeInterval;
    }

    public void setAutoSwitchEnabled(boolean enabled) {
        autoSwitchEnabled = enabled;
    }

    public void setAutoSwitchThresholds(int threshold) {
        autoSwitchThreshold = threshold;
    }

    public void setReportPeriod(int reportPeriod) {
        this.reportPeriod = reportPeriod;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public void setSignalServerUrl(String url) {
        signalServerUrl = url;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setMediaServer(String mediaServer) {
        this.mediaServer = mediaServer;
    }
}
