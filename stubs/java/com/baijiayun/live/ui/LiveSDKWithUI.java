// A stand-in for the video SDK's live-room UI (com.baijiayun.live.ui), written from the app's
// calls: there is no live room to enter here, so it only shows the room code and user name it was
// given.
package com.baijiayun.live.ui;

import android.content.Context;
import android.widget.Toast;

public class LiveSDKWithUI {

    public interface LiveSDKEnterRoomListener {
        void onError(String message);
    }

    public static void enterRoom(Context context, String code, String name, LiveSDKEnterRoomListener listener) {
        Toast.makeText(context, "直播间 " + code + "（" + name + "）", Toast.LENGTH_SHORT).show();
    }
}
