/*
 * Adds nothing to WAResult; it only gives this kind of result its own type.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

public class WAShortUrlResult extends WAResult {
}
