package com.wa.sdk.track;

/**
 * The tracking component of a platform (module "TRA").
 */
public interface WAITrack {
    WAILoginTrack getLoginTrackInstance();
}
