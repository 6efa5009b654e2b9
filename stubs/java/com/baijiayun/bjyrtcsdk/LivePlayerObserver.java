// Stand-in for the video SDK's media layer (no network, no real media): the player's events.
package com.baijiayun.bjyrtcsdk;

import com.baijiayun.bjyrtcsdk.Common.Errors;

public interface LivePlayerObserver {
    void ready();

    void dispose();

    void error(Errors errors);

    void cameraSwitchDone(boolean isFrontCamera);

    void played();

    void republish(boolean audioAttached, boolean videoAttached, String unpublishSuid);
}
