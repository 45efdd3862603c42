/*
 * Stand-in for the WA analytics service: each event becomes one log line, with the game user's
 * context that WACoreProxy keeps.
 */
package com.wa.sdk.track;

import android.content.Context;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.track.model.WAEvent;

public final class WATrackProxy {
    public static final String TAG = "WA_TRACK";

    private WATrackProxy() {
    }

    public static void trackEvent(Context context, WAEvent event) {
        LogUtil.i(TAG, "event=" + event.getDefaultEventName()
                + " value=" + event.getDefaultValue()
                + " values=" + event.getDefaultEventValues()
                + " serverId=" + WACoreProxy.getServerId()
                + " gameUserId=" + WACoreProxy.getGameUserId()
                + " nickname=" + WACoreProxy.getNickname()
                + " level=" + WACoreProxy.getLevel());
    }
}
