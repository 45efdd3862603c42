/*
 * Connects WA payment to the script layer. The constructor initializes the pay service and, on
 * success, queries inventory. Looking up local channel prices requires inventory to have loaded
 * first, which isGetSkuInfo records. An early queryChannelProduct call sets isQueryChannelProduct
 * and starts an inventory query. The inventory callback then repeats the request. Purchases report
 * to nativeWingPayRet, and a successful purchase also reports to nativeWingPayComplete.
 */
package com.teldaria.chaojitaiqiudashi.google;

import android.text.TextUtils;
import android.util.Log;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.pay.model.WAChannelProduct;
import com.wa.sdk.pay.model.WAPurchaseResult;
import com.wa.sdk.pay.model.WASkuResult;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WingPay {
    private MainActivity activity;
    /**
     * Becomes true after the first successful inventory query and is never reset.
     */
    private boolean isGetSkuInfo = false;

    public WingPay(MainActivity activity) {
        this.activity = activity;
        // The callback fields below are set by field initializers, which run before this
        // constructor body. queryInventoryCallback therefore already exists when this success
        // handler calls queryInventory.
        WAPayProxy.initialize(this.activity, new WACallback<WAResult>() {
            @Override
            public void onSuccess(int i, String s, WAResult waResult) {
                queryInventory();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(int i, String s, WAResult waResult, Throwable throwable) {

            }
        });
    }

    public boolean isAvailable() {
        return WAPayProxy.isPayServiceAvailable(this.activity);
    }

    public void queryInventory() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("WingPay", "查询库存商品");
                WAPayProxy.queryInventory(WingPay.this.queryInventoryCallback);
            }
        });
    }

    /**
     * A request waiting for inventory. Every inventory outcome clears it, so a failed query does
     * not leave a stale request behind.
     */
    private boolean isQueryChannelProduct = false;

    /**
     * Trace: a call before inventory loads sets the flag and queries inventory. When that query
     * succeeds, isGetSkuInfo becomes true and the repeated call takes the UI-thread branch. Any
     * inventory success, including the one started by the constructor, serves the waiting request.
     */
    public void queryChannelProduct() {
        if (this.isGetSkuInfo) {
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WAPayProxy.queryChannelProduct("GOOGLE", WingPay.this.channelProductCallback);
                }
            });
        } else {
            this.isQueryChannelProduct = true;
            this.queryInventory();
        }
    }

    private WACallback<WASkuResult> queryInventoryCallback = new WACallback<WASkuResult>() {
        @Override
        public void onSuccess(int code, String message, WASkuResult result) {
            WingPay.this.isGetSkuInfo = true;
            if (WingPay.this.isQueryChannelProduct) {
                // The flag is still true during this call, but isGetSkuInfo is already true, so it
                // takes the query branch instead of starting another inventory query.
                queryChannelProduct();
            }

            WingPay.this.isQueryChannelProduct = false;
        }

        @Override
        public void onError(int code, String message, WASkuResult result, Throwable ex) {
            WingPay.this.isQueryChannelProduct = false;
        }

        @Override
        public void onCancel() {
            WingPay.this.isQueryChannelProduct = false;
        }
    };
    /**
     * Script always gets [products, error]. Success sends a list of {sku, price, channel,
     * priceCurrencyCode} objects with error "". Cancel sends [null, ""]. Error sends [null,
     * "error: code:N message:M"].
     */
    private WACallback<Map<String, WAChannelProduct>> channelProductCallback = new WACallback<Map<String, WAChannelProduct>>() {
        @Override
        public void onSuccess(int code, String message, Map<String, WAChannelProduct> result) {
            JSONArray dataList = new JSONArray();
            Log.i("WingPay", "查询商品本地价格：" + result.size());

            for (String key : result.keySet()) {
                WAChannelProduct product = result.get(key);
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("sku", product.getSku());
                    jsonObj.put("price", product.getPrice());
                    jsonObj.put("channel", product.getChannel());
                    jsonObj.put("priceCurrencyCode", product.getPriceCurrencyCode());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                dataList.put(jsonObj);
            }

            JSONArray callBackData = new JSONArray();
            callBackData.put(dataList);
            callBackData.put("");
            WingPay.this.activity.callJs("NativeCordovaUtils.nativeQueryChannelProductRet", callBackData);
        }

        @Override
        public void onCancel() {
            JSONArray callBackData = new JSONArray();
            callBackData.put(null);
            callBackData.put("");
            WingPay.this.activity.callJs("NativeCordovaUtils.nativeQueryChannelProductRet", callBackData);
        }

        @Override
        public void onError(int code, String message, Map<String, WAChannelProduct> result, Throwable ex) {
            JSONArray callBackData = new JSONArray();
            callBackData.put(null);
            callBackData.put("error: code:" + code + " message:" + message);
            WingPay.this.activity.callJs("NativeCordovaUtils.nativeQueryChannelProductRet", callBackData);
        }
    };

    /**
     * The product id and extInfo go unchanged to the SDK purchase UI. All purchases share
     * payCallback.
     */
    public void buy(final String wing_pay_free_id, final String extInfo) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WAPayProxy.payUI(WingPay.this.activity, wing_pay_free_id, extInfo, WingPay.this.payCallback);
            }
        });
    }

    /**
     * With a null result, slot 0 holds an error string and no completion call follows. With a
     * non-null result, slot 0 stays "" and nativeWingPayComplete follows.
     */
    private WACallback<WAPurchaseResult> payCallback = new WACallback<WAPurchaseResult>() {
        @Override
        public void onSuccess(int code, String message, WAPurchaseResult result) {
            String signature = "";

            if (result == null) {
                signature = "error: code:" + code + " message:" + message;
            } else {
                result.getSku();
            }

            JSONArray callBackData = new JSONArray();
            callBackData.put(signature);
            WingPay.this.activity.callJs("NativeCordovaUtils.nativeWingPayRet", callBackData);

            if (result != null) {
                // TextUtils.isEmpty covers both null and "", so either one falls back to the
                // literal "WaProductId".
                String orderNo = "WaProductId";
                if (!TextUtils.isEmpty(result.getWAProductId())) {
                    orderNo = result.getWAProductId();
                }
                JSONArray callBackDataStr = new JSONArray();
                callBackDataStr.put(orderNo);
                WingPay.this.activity.callJs("NativeCordovaUtils.nativeWingPayComplete", callBackDataStr);
            }
        }

        @Override
        public void onError(int code, String message, WAPurchaseResult result, Throwable ex) {
            // For example, code 7 and message "declined" give "error: code:7 message:declined".
            String signature = "error: code:" + code + " message:" + message;
            JSONArray callBackData = new JSONArray();
            callBackData.put(signature);
            WingPay.this.activity.callJs("NativeCordovaUtils.nativeWingPayRet", callBackData);
        }

        @Override
        public void onCancel() {
            JSONArray callBackData = new JSONArray();
            // This sends the same "" that a successful purchase sends to nativeWingPayRet. Only
            // the nativeWingPayComplete call that follows marks a success.
            callBackData.put("");
            WingPay.this.activity.callJs("NativeCordovaUtils.nativeWingPayRet", callBackData);
        }
    };
}
