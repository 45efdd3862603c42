package com.teldaria.chaojitaiqiudashi.google;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.wa.sdk.common.model.WACallbackManager;
import com.wa.sdk.common.utils.WAActivityLifecycleUtil;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.social.WASocialProxy;
import com.wa.sdk.user.WAUserProxy;

import org.json.JSONArray;

/**
 * The game's activity: starts the WA SDK, shows the game's page in a WebView and hands the page the
 * Wing* classes through one bridge object, named BRIDGE_NAME in the page.
 */
public class MainActivity extends Activity {
    public static final String TAG = "MainActivity";
    public static final String BRIDGE_NAME = "WingNative";
    private static final String GAME_URL = "file:///android_asset/www/index.html";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WASdkProperties.getInstance().initComponents(this);
        WAActivityLifecycleUtil.getInstance().init(this);
        WAUserProxy.entryLoginInit(this, getIntent());
        WASocialProxy.entryShareInit(this, getIntent());

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.addJavascriptInterface(new WingBridge(this, new WingPrivacy(this), new WingPay(this),
                new WingAccountManager(this), new WingAiHelp(this), new WingEventSend(this)), BRIDGE_NAME);
        webView.loadUrl(GAME_URL);
    }

    /**
     * Calls the page's function with data, the array, as its argument.
     */
    public void callJs(final String function, final JSONArray data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(function + "(" + data + ")", null);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WACallbackManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
