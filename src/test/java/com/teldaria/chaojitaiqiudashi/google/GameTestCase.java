package com.teldaria.chaojitaiqiudashi.google;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.wa.sdk.common.model.WACallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the game as the launcher does and reaches it as its page does: through the bridge object,
 * reading every script that the WebView is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameTestCase.RecordingWebView.class)
public abstract class GameTestCase {
    protected MainActivity activity;
    protected WingBridge bridge;

    @Before
    public void startGame() {
        activity = start();
        bridge = (WingBridge) webView(activity).getJavascriptInterface(MainActivity.BRIDGE_NAME);
    }

    /** Runs what is left on the UI thread, so that no test leaves a half-done step behind. */
    @After
    public void settle() {
        idle();
    }

    protected static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static RecordingWebView webView(MainActivity activity) {
        WebView view = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return Shadow.extract(view);
    }

    /** The scripts that the page was given, after what is posted to the UI thread ran. */
    protected List<String> scripts() {
        idle();
        return webView(activity).scripts;
    }

    protected String lastScript() {
        List<String> scripts = scripts();
        return scripts.isEmpty() ? null : scripts.get(scripts.size() - 1);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a button (DialogInterface.BUTTON_*) of the dialog shown last. */
    protected static void click(int which) {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        idle();
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    /** Records each answer of a WACallback as "success|error <code> <message>" or "cancel". */
    public static class Answers<T> implements WACallback<T> {
        public final List<String> seen = new ArrayList<>();
        public T result;

        @Override
        public void onSuccess(int code, String message, T result) {
            seen.add("success " + code + " " + message);
            this.result = result;
        }

        @Override
        public void onCancel() {
            seen.add("cancel");
        }

        @Override
        public void onError(int code, String message, T result, Throwable throwable) {
            seen.add("error " + code + " " + message);
            this.result = result;
        }

        public String last() {
            return seen.isEmpty() ? null : seen.get(seen.size() - 1);
        }
    }
}
