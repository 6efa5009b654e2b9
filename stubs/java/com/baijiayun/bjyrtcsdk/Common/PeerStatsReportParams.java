// Stand-in for the video SDK's media layer (no network, no real media): what a stats report is sent with.
package com.baijiayun.bjyrtcsdk.Common;

import java.util.ArrayList;

public class PeerStatsReportParams {
    public final ArrayList<String> logServers;
    public final String roomId;
    public final String userId;
    public final String token;
    public final String userName;
    public final String sdkVersion;

    public PeerStatsReportParams(ArrayList<String> logServers, String roomId, String userId, String token,
                                 String userName, String sdkVersion) {
        this.logServers = logServers;
        this.roomId = roomId;
        this.userId = userId;
        this.token = token;
        this.userName = userName;
        this.sdkVersion = sdkVersion;
    }
}
