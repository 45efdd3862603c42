/*
 * Adds nothing to WAResult; it only gives this kind of result its own type.
 */
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

public class WARankResult extends WAResult {
}
