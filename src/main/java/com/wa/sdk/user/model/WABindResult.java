/*
 * Adds nothing to WAResult; it only gives bind results their own type.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

public class WABindResult extends WAResult {
}
