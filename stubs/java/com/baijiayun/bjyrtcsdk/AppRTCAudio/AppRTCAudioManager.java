// Stand-in for the video SDK's media layer (no network, no real media): the audio routes.
package com.baijiayun.bjyrtcsdk.AppRTCAudio;

public class AppRTCAudioManager {
    public enum AudioDevice {
        SPEAKER_PHONE,
        EARPIECE
    }
}
