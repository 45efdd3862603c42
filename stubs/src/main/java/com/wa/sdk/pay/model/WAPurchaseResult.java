/*
 * Part of the stand-in for the WA billing service: a finished purchase.
 */
package com.wa.sdk.pay.model;

import com.wa.sdk.common.model.WAResult;

public class WAPurchaseResult extends WAResult {
    private final String sku;
    private final String waProductId;

    public WAPurchaseResult(String sku, String waProductId) {
        this.sku = sku;
        this.waProductId = waProductId;
    }

    public String getSku() {
        return sku;
    }

    public String getWAProductId() {
        return waProductId;
    }
}
