/*
 * Part of the stand-in for the WA billing service: a product as the store's channel sells it.
 */
package com.wa.sdk.pay.model;

public class WAChannelProduct {
    private final String sku;
    private final String price;
    private final String channel;
    private final String priceCurrencyCode;

    public WAChannelProduct(String sku, String price, String channel, String priceCurrencyCode) {
        this.sku = sku;
        this.price = price;
        this.channel = channel;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getChannel() {
        return channel;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
