// Stand-in for the video SDK's media layer (no network, no real media): session types and their token names.
package com.baijiayun.bjyrtcsdk.Common;

public class Enums {
    public enum BJYSessionType {
        MAIN,
        SCREEN
    }

    public enum CameraFacing {
        FRONT,
        BACK
    }

    // Indexed by the session type's integer.
    public static final String[] BJYTokenNameGroup = {"token", "screen_token"};

    public static int SessionTypeToInteger(BJYSessionType type) {
        return type.ordinal();
    }

    public static BJYSessionType StringToSessionType(String tokenName) {
        for (BJYSessionType type : BJYSessionType.values()) {
            if (BJYTokenNameGroup[type.ordinal()].equals(tokenName)) {
                return type;
            }
        }
        return null;
    }

    public static String SessionIntegerTypeToString(int type) {
        return type >= 0 && type < BJYTokenNameGroup.length ? BJYTokenNameGroup[type] : null;
    }
}
