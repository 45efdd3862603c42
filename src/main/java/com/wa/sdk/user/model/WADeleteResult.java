package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

/**
 * A scheduled account deletion, named by the schedule id that cancels it.
 */
public class WADeleteResult extends WAResult {
    private final String scheduleId;

    public WADeleteResult(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getScheduleId() {
        return scheduleId;
    }
}
