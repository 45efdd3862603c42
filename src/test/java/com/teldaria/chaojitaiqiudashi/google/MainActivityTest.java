/*
 * Checks what a launch sets up: the local asset page is loaded, the bridge is exposed, and the
 * user and social channels are chosen. A product query is then expected to answer the page with
 * one script. That script lists both products and passes an empty string as the second argument.
 */
package com.teldaria.chaojitaiqiudashi.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.wa.sdk.social.WASocialProxy;
import com.wa.sdk.user.WAUserProxy;

import org.junit.Test;

public class MainActivityTest extends GameTestCase {
    @Test
    public void startShowsThePageWithTheBridgeAndTheComponentsRegistered() {
        assertEquals("file:///android_asset/www/index.html", webView(activity).getLastLoadedUrl());
        assertNotNull(bridge);
        assertEquals("GOOGLE", WAUserProxy.getCurrChannel());
        assertEquals("FACEBOOK", WASocialProxy.getCurrChannel());

        // The answer comes back through the WebView; lastScript() idles the UI thread first so
        // that it has been sent.
        bridge.queryChannelProduct();

        assertEquals("NativeCordovaUtils.nativeQueryChannelProductRet([["
                + "{\"sku\":\"coins_60\",\"price\":\"0.99\",\"channel\":\"GOOGLE\",\"priceCurrencyCode\":\"USD\"},"
                + "{\"sku\":\"coins_330\",\"price\":\"4.99\",\"channel\":\"GOOGLE\",\"priceCurrencyCode\":\"USD\"}],\"\"])",
                lastScript());
    }
}
