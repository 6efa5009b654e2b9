// Stand-in for the video SDK's media layer (no network, no real media): it opens one session per
// registered token name that has a token ("token" always uses the router's own) and hands out the live map of them.
// The media servers come from "media_servers" of the info map (area name to a list of server names).
package com.baijiayun.bjyrtcsdk;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class JRPCRouter {
    private final String mToken;
    private final String mUserId;
    private final Map<String, SFUSessionEvents> mEventHandlers = new LinkedHashMap<>();
    private final HashMap<String, SFUSession> mSessions = new HashMap<>();

    public JRPCRouter(String token, String userId) {
        mToken = token;
        mUserId = userId;
    }

    public void setEventHandler(SFUSessionEvents handler, String tokenName) {
        mEventHandlers.put(tokenName, handler);
    }

    public void initSessionGroup(Map<String, Object> webrtcInfo, SFUSessionOptions options, int timeoutMs,
                                 LivePlayer player, String roomId) {
        Object servers = webrtcInfo.get("media_servers");
        String mediaServers = servers instanceof Map ? new JSONObject((Map) servers).toString() : "{}";
        for (Map.Entry<String, SFUSessionEvents> entry : mEventHandlers.entrySet()) {
            Object token = "token".equals(entry.getKey()) ? mToken : webrtcInfo.get(entry.getKey());
            if (token != null && !token.toString().isEmpty()) {
                mSessions.put(entry.getKey(), new SFUSession(mUserId, entry.getValue(), mediaServers));
            }
        }
    }

    public HashMap<String, SFUSession> getSFUSessionGroup() {
        return mSessions;
    }

    public void dispose() {
        for (SFUSession session : mSessions.values()) {
            session.sendQuitMessage();
        }
        mSessions.clear();
    }
}
