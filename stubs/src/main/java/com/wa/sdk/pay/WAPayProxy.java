/*
 * Stand-in for the WA billing service. Its products come from the catalog file CATALOG beside it.
 * No payment is taken here: payUI answers unpaid unless a test has called setPaying(true).
 */
package com.wa.sdk.pay;

import android.app.Activity;
import android.content.Context;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.pay.model.WAChannelProduct;
import com.wa.sdk.pay.model.WAPurchaseResult;
import com.wa.sdk.pay.model.WASkuResult;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WAPayProxy {
    private static final String CATALOG = "wa_pay_catalog.json";
    private static final int CODE_NOT_INITIALIZED = -101;
    private static final int CODE_UNPAID = -301;

    /** The catalog's products, null until initialize has read it. */
    private static JSONArray catalog;
    private static boolean paying = false;

    private WAPayProxy() {
    }

    /**
     * For tests only: whether payUI takes the payment.
     */
    public static void setPaying(boolean paying) {
        WAPayProxy.paying = paying;
    }

    public static void initialize(Context context, WACallback<WAResult> callback) {
        try (InputStream in = WAPayProxy.class.getClassLoader().getResourceAsStream(CATALOG)) {
            if (in == null) {
                throw new IOException(CATALOG + " not found");
            }
            catalog = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            callback.onError(CODE_NOT_INITIALIZED, "Pay service initialize failed: " + e.getMessage(), null, e);
            return;
        }
        callback.onSuccess(200, "Pay service initialized", null);
    }

    public static boolean isPayServiceAvailable(Context context) {
        return catalog != null;
    }

    public static void queryInventory(WACallback<WASkuResult> callback) {
        if (catalog == null) {
            callback.onError(CODE_NOT_INITIALIZED, "Pay service not initialized", null, null);
            return;
        }
        callback.onSuccess(200, catalog.length() + " products", new WASkuResult());
    }

    /**
     * The channel's products, keyed by SKU; an error when the channel sells none.
     */
    public static void queryChannelProduct(String channel, WACallback<Map<String, WAChannelProduct>> callback) {
        if (catalog == null) {
            callback.onError(CODE_NOT_INITIALIZED, "Pay service not initialized", null, null);
            return;
        }
        Map<String, WAChannelProduct> products = new LinkedHashMap<>();
        for (int i = 0; i < catalog.length(); i++) {
            JSONObject item = catalog.optJSONObject(i);
            if (item.optString("channel").equals(channel)) {
                products.put(item.optString("sku"), new WAChannelProduct(item.optString("sku"),
                        item.optString("price"), channel, item.optString("priceCurrencyCode")));
            }
        }
        if (products.isEmpty()) {
            callback.onError(400, "No products for channel " + channel, null, null);
            return;
        }
        callback.onSuccess(200, "Query channel products success", products);
    }

    /**
     * No payment screen is shown here; the answer comes back at once. While paying is false, which
     * is its starting value, a known product gets error -301 and nothing is charged.
     */
    public static void payUI(Activity activity, String waProductId, String extInfo, WACallback<WAPurchaseResult> callback) {
        JSONObject product = null;
        for (int i = 0; catalog != null && i < catalog.length(); i++) {
            if (catalog.optJSONObject(i).optString("waProductId").equals(waProductId)) {
                product = catalog.optJSONObject(i);
            }
        }
        if (product == null) {
            callback.onError(400, "Unknown product " + waProductId, null, null);
        } else if (!paying) {
            callback.onError(CODE_UNPAID, "Payment not made", null, null);
        } else {
            callback.onSuccess(200, "Purchase success", new WAPurchaseResult(product.optString("sku"), waProductId));
        }
    }
}
