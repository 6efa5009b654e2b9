// Stand-in for the video SDK's media layer (no network, no real media): what a stats report is sent with.
package com.baijiayun.bjyrtcsdk.Common;

import java.util.ArrayList;

public class PeerStatsReportParams {
    public PeerStatsReportParams(ArrayList<String> logServers, String roomId, String userId, String token,
                                 String userName, String sdkVersion) {
    }
}
