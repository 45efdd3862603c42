/*
 * Part of the stand-in for the WA billing service: the answer to an inventory query.
 */
package com.wa.sdk.pay.model;

import com.wa.sdk.common.model.WAResult;

public class WASkuResult extends WAResult {
}
