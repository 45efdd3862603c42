/*
 * Drives the game's bridge object the way its page does and checks what comes out. It checks
 * dialogs through Robolectric shadows, analytics lines logged under WATrackProxy.TAG,
 * login-tracking lines under WingaTrack.TAG, and scripts the WebView is asked to run. Each test
 * starts from the activity and bridge that GameTestCase has just launched. Static switches on
 * WAPayProxy and WACscProxy are reset in finally blocks, so later tests see their defaults even
 * after a failure.
 */
package com.teldaria.chaojitaiqiudashi.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.wa.sdk.csc.WACscProxy;
import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.track.LoginTrack;
import com.wa.sdk.track.WATrackProxy;
import com.wa.sdk.winga.track.WingaTrack;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class GameBridgeTest extends GameTestCase {
    /**
     * Compares counts first, with all lines in the message, then checks only prefixes. This lets
     * expected lines stop before a field that changes from run to run, such as "registerTime=".
     */
    private static void assertLinesStartWith(List<String> expected, List<String> lines) {
        assertEquals(lines.toString(), expected.size(), lines.size());
        for (int i = 0; i < expected.size(); i++) {
            assertTrue(lines.get(i), lines.get(i).startsWith(expected.get(i)));
        }
    }

    private static String lastDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void privacyDialogShowsUntilTheCurrentPolicyIsAgreedTo() {
        // First pop: no policy is agreed yet, so the dialog shows and names the policy time.
        bridge.popPrivacy("");
        assertTrue(lastDialogMessage().contains("2024-06-01 00:00:00"));
        // Declining must store nothing, so the stored time stays empty.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("", bridge.getPrivacyTime());

        // Still not agreed, so the dialog shows again; accepting stores the policy time, which
        // makes two dialogs in all.
        bridge.popPrivacy("");
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("2024-06-01 00:00:00", bridge.getPrivacyTime());
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        // A newly started activity reads the stored agreement. With "" or "false" no dialog is
        // shown, and "true" forces a third one.
        WingBridge restarted = (WingBridge) webView(start()).getJavascriptInterface(MainActivity.BRIDGE_NAME);
        restarted.popPrivacy("");
        restarted.popPrivacy("false");
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        restarted.popPrivacy("true");
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void gameEventsReachAnalyticsWithTheirValuesAndTheUserContext() throws JSONException {
        // Each call passes the event name, the game user id and a JSON array of arguments. The
        // context suffix (serverId, gameUserId, nickname, level) keeps values set by earlier
        // events: levelAddEvent's 7 shows on the next four lines.
        bridge.emitEvent("userImport", "u1", "[\"true\", \"Nick\"]");
        bridge.emitEvent("levelAddEvent", "u1", "[7]");
        // The arguments [5, 100, 3] are expected to map to amount=5, gameGold=100 and score=3,
        // logged in the order gameGold, amount, score.
        bridge.emitEvent("goldUpdate", "u2", "[5, 100, 3]");
        // Sets vip=3 and a new nickname; the context nickname becomes Neo from here on.
        bridge.emitEvent("user_info_update", "u2", "[3, \"Neo\"]");
        bridge.emitEvent("purchaseClickEvent", "u2", "[]");
        // Expected to log "lv_" plus its first argument, lv_5, with no user context suffix.
        bridge.emitEvent("self_lv_x", "u2", "[5]");
        // Expected to log ghw_user_create and set the context level back to 1. The context
        // nickname stays Neo, as the following tutorial line shows.
        bridge.emitEvent("createRoleEvent", "u3", "[\"Max\"]");
        bridge.emitEvent("tutorial_completedEvent", "u3", "[]");
        // The price argument 4990000 is expected to be logged as 4.99, one millionth of it; the
        // item amount is 2.
        bridge.emitEvent("purchaseComplete", "u3", "[\"Coins\", 4990000, 2]");
        bridge.emitEvent("ghw_login_day2", "u4", "[\"Zed\"]");
        // An unknown name logs nothing, so twelve calls give eleven lines.
        bridge.emitEvent("no_such_event", "u4", "[1]");
        // "True" with a capital letter is expected to give isFirstEnter=0, so only the exact
        // "true" counts as a first entry.
        bridge.emitEvent("userImport", "u5", "[\"True\", \"Ann\"]");

        assertLinesStartWith(Arrays.asList(
                "event=ghw_user_import value=0.0 values={isFirstEnter=1} serverId=1 gameUserId=u1 nickname=Nick level=",
                "event=ghw_level_achieved value=0.0 values={} serverId=1 gameUserId=u1 nickname=Nick level=7",
                "event=ghw_gold_update value=0.0 values={gameGold=100, amount=5, score=3} serverId=1 gameUserId=u2 nickname=Nick level=7",
                "event=ghw_user_info_update value=0.0 values={nickname=Neo, vip=3, status=1, roleType=1} serverId=1 gameUserId=u2 nickname=Neo level=7",
                "event=ghw_initiated_purchase value=0.0 values={} serverId=1 gameUserId=u2 nickname=Neo level=7",
                "event=lv_5 value=0.0 values={}",
                "event=ghw_user_create value=0.0 values={nickname=Max, registerTime=",
                "event=tutorial_completed value=0.0 values={} serverId=1 gameUserId=u3 nickname=Neo level=1",
                "event=ghw_purchase value=0.0 values={itemName=Coins, itemAmount=2, price=4.99}",
                "event=ghw_login_day2 value=1.0 values={} serverId=1 gameUserId=u4 nickname=Zed level=1",
                "event=ghw_user_import value=0.0 values={isFirstEnter=0} serverId=1 gameUserId=u5 nickname=Ann"),
                logs(WATrackProxy.TAG));
    }

    @Test
    public void anEventWithoutItsDataThrows() throws JSONException {
        try {
            // A third argument is missing. The failed JSON read must come out as a
            // RuntimeException caused by JSONException, with nothing logged before it.
            bridge.emitEvent("goldUpdate", "u1", "[5, 100]");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof JSONException);
        }
        assertTrue(logs(WATrackProxy.TAG).isEmpty());
    }

    @Test
    public void launchStageEventsEachSendTheirEvent() {
        // Each launch-stage call is expected to log an event named after the method, with value
        // 1.0 and no values.
        bridge.ghw_egretLoadBaseComplte();
        bridge.ghw_active();
        bridge.ghw_checkUpdateComplte();
        bridge.ghw_loadEgretComplte();
        bridge.ghw_startGetLoginSdk();
        bridge.ghw_startGetLoginSdkFail();
        bridge.ghw_startGetLoginSdkSuccess();

        assertLinesStartWith(Arrays.asList(
                "event=ghw_egretLoadBaseComplte value=1.0 values={} serverId=1",
                "event=ghw_active value=1.0 values={} serverId=1",
                "event=ghw_checkUpdateComplte value=1.0 values={} serverId=1",
                "event=ghw_loadEgretComplte value=1.0 values={} serverId=1",
                "event=ghw_startGetLoginSdk value=1.0 values={} serverId=1",
                "event=ghw_startGetLoginSdkFail value=1.0 values={} serverId=1",
                "event=ghw_startGetLoginSdkSuccess value=1.0 values={} serverId=1"),
                logs(WATrackProxy.TAG));
    }

    @Test
    public void loginTrackCallsReachTheLoginTracker() {
        // Each call through the LoginTrack singleton is expected to reach the tracker, which logs
        // the method name and its arguments except the Context.
        LoginTrack track = LoginTrack.getInstance();
        track.ghwInitiatedLoginWay(activity);
        track.ghwPostLoginWay(activity, "GOOGLE");
        track.ghwInitiatedPlatformLogin(activity, "GOOGLE");
        track.ghwPostThirdPartyLogin(activity, "GOOGLE", "200");
        track.ghwPostWingLogin(activity, "200");
        track.ghwShowLoginWindow(activity, true, 2);
        track.ghwCallLoginUI(activity, 3);
        track.ghwShowLoginWindowSuccess(activity);
        track.ghwPrivacyClick(activity, 1);

        assertEquals(Arrays.asList("ghwInitiatedLoginWay", "ghwPostLoginWay loginWay=GOOGLE",
                "ghwInitiatedPlatformLogin platform=GOOGLE", "ghwPostThirdPartyLogin platform=GOOGLE result=200",
                "ghwPostWingLogin result=200", "ghwShowLoginWindow cancelable=true type=2", "ghwCallLoginUI platform=3",
                "ghwShowLoginWindowSuccess", "ghwPrivacyClick type=1"), logs(WingaTrack.TAG));
    }

    @Test
    public void purchasesAnswerUnpaidUnlessTheBillingStandInPays() {
        assertTrue(bridge.isAvailable());
        // While paying is off, a known product answers through nativeWingPayRet with error -301.
        bridge.buy("wing_pay_coins_60", "ext");
        assertEquals("NativeCordovaUtils.nativeWingPayRet([\"error: code:-301 message:Payment not made\"])", lastScript());
        // An unknown SKU answers with error 400 and names the SKU in the message.
        bridge.buy("wing_pay_unknown", "ext");
        assertEquals("NativeCordovaUtils.nativeWingPayRet([\"error: code:400 message:Unknown product wing_pay_unknown\"])", lastScript());

        // setPaying is static, so it is turned off again in finally to keep it from leaking into
        // other tests.
        WAPayProxy.setPaying(true);
        try {
            // Counting first lets the test compare only the scripts this purchase adds: an empty
            // result, then the completion naming the SKU.
            int before = scripts().size();
            bridge.buy("wing_pay_coins_330", "ext");
            assertEquals(Arrays.asList("NativeCordovaUtils.nativeWingPayRet([\"\"])",
                    "NativeCordovaUtils.nativeWingPayComplete([\"wing_pay_coins_330\"])"), scripts().subList(before, scripts().size()));
        } finally {
            WAPayProxy.setPaying(false);
        }
    }

    @Test
    public void channelProductsAskedBeforeTheInventoryAreSentOnceItArrives() throws InterruptedException {
        final WingPay[] pay = new WingPay[1];
        // WingPay is built on its own thread, and join waits until it is built before the query is
        // made.
        Thread page = new Thread(() -> pay[0] = new WingPay(activity));
        page.start();
        page.join();

        // The query comes before anything posted to the UI thread has run. scripts() then idles
        // the looper, and exactly one answer must be sent, with the first product in it.
        pay[0].queryChannelProduct();

        List<String> scripts = scripts();
        assertEquals(1, scripts.size());
        assertTrue(scripts.get(0).startsWith("NativeCordovaUtils.nativeQueryChannelProductRet([[{\"sku\":\"coins_60\""));
    }

    @Test
    public void supportOpensInTheAskedLanguageOnlyWhenSupportIsOn() {
        // The language passed in is the one shown in the dialog.
        bridge.openAiHelp("en");
        assertEquals("Customer support opened in language: en", lastDialogMessage());
        // openGameReviewAiHelp gets no language argument, so it must use the language set here.
        bridge.setLanguage("fr");
        WACscProxy.openGameReviewAiHelp();
        assertEquals("Customer support opened in language: fr", lastDialogMessage());

        // With support turned off, no third dialog may appear and a notice is logged under
        // "WingAiHelp". The switch is static, so it is turned back on in finally.
        WACscProxy.setOpenAiHelp(false);
        try {
            bridge.openAiHelp("de");
            assertEquals(2, ShadowDialog.getShownDialogs().size());
            assertTrue(logs("WingAiHelp").contains("当前未开启客服功能"));
        } finally {
            WACscProxy.setOpenAiHelp(true);
        }
    }
}
