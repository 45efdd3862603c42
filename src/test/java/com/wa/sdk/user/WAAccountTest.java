/*
 * Tests of account flows through WAUserProxy for the "WINGA" platform and through the page bridge
 * inherited from GameTestCase. The bridge reports each result by running a NativeCordovaUtils
 * script, read back with lastScript() or scripts(). Dialogs raised by a call are answered with
 * click(button). Each test sets the login state it needs first: logout() for the logged-out cases,
 * and createNewAccount or a confirmed login before any query that needs a user. Answers collect
 * callback messages, and last() reads the newest one.
 */
package com.wa.sdk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.teldaria.chaojitaiqiudashi.google.GameTestCase;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.user.model.WAAccount;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WADeleteResult;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAShortUrlResult;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.winga.user.WingaUser;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class WAAccountTest extends GameTestCase {
    @Test
    public void switchingInTheAccountManagerReportsTheNewLogin() {
        // The listener is registered before the account manager opens, so the switch made there
        // reaches it.
        Answers<WALoginResult> suspendWindow = new Answers<>();
        WAUserProxy.setSuspendWindowChangeAccountListener(activity, "WINGA", suspendWindow);

        bridge.openWingAccountManager();
        click(DialogInterface.BUTTON_POSITIVE);

        WALoginResult switched = suspendWindow.result;
        assertEquals("success 200 Account switched", suspendWindow.last());
        // The expected script is built from the reported WALoginResult, so the generated token and
        // user id need not be known; the third element is empty.
        assertEquals("NativeCordovaUtils.nativeWingOpenAccountManagerRet([\"" + switched.getToken() + "\",\""
                + switched.getUserId() + "\",\"\"])", lastScript());
    }

    @Test
    public void boundAccountsNeedALoginAndAreListedAfterBinding() {
        // Logging out first makes the bridge query fail with 401, which the bridge reports as one
        // string "error: code:401 message:Not logged in".
        WAUserProxy.logout();
        bridge.queryBoundAccount();
        assertEquals("NativeCordovaUtils.nativeWingqueryBoundAccountRet([\"error: code:401 message:Not logged in\"])", lastScript());
        assertFalse(WAUserProxy.isBoundPlatformAccount());

        // Binding needs a logged-in user, so a new account is created first.
        WAUserProxy.createNewAccount(new Answers<WALoginResult>());
        bridge.bindingAccount("FACEBOOK", "fb-1");
        Answers<WAAccountResult> bound = new Answers<>();
        WAUserProxy.queryBoundAccount(bound);
        WAAccount account = bound.result.getAccounts().get(0);
        assertEquals(Arrays.asList("FACEBOOK", "fb-1"), Arrays.asList(account.getPlatform(), account.getPlatformUserId()));
        assertTrue(WAUserProxy.isBoundPlatformAccount());
        bridge.queryBoundAccount();
        // After binding, the bridge answers with an empty string instead of an error.
        assertEquals("NativeCordovaUtils.nativeWingqueryBoundAccountRet([\"\"])", lastScript());

        Answers<WAResult> unbind = new Answers<>();
        WAUserProxy.unBindAccount("FACEBOOK", "fb-1", unbind);
        // The second unbind of the same pair fails with 400 because the first removed the binding;
        // after that no platform account is bound.
        WAUserProxy.unBindAccount("FACEBOOK", "fb-1", unbind);
        assertEquals(Arrays.asList("success 200 Unbind FACEBOOK account success",
                "error 400 No FACEBOOK account fb-1 is bound"), unbind.seen);
        assertFalse(WAUserProxy.isBoundPlatformAccount());
    }

    @Test
    public void eachGameReviewChoiceIsSentToThePage() {
        // One review per button; each click sends one result script, so the three scripts come out
        // in button order.
        for (int choice : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
            bridge.openGameReview();
            click(choice);
        }

        assertEquals(Arrays.asList(
                "NativeCordovaUtils.nativeWingOpenGameReviewRet([\"游戏评价结果：提交好评\",\"\"])",
                "NativeCordovaUtils.nativeWingOpenGameReviewRet([\"游戏评价结果：我要提意见\",\"\"])",
                "NativeCordovaUtils.nativeWingOpenGameReviewRet([\"游戏评价结果：不，谢谢！\",\"\"])"), scripts());
    }

    @Test
    public void waLoginsKeepTheGuestsUserIdAndACancelledSwitchIsAnError() {
        Answers<WALoginResult> login = new Answers<>();
        // The positive button confirms the login dialog that this call opens.
        WAUserProxy.login(activity, "WINGA", login, null);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("success 200 Login success", login.last());
        assertEquals("WINGA", login.result.getPlatform());

        Answers<WALoginResult> again = new Answers<>();
        // Logging in again is expected to keep the user id but issue a new token.
        WAUserProxy.loginUI(activity, false, again);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(login.result.getUserId(), again.result.getUserId());
        assertNotEquals(login.result.getToken(), again.result.getToken());

        Answers<WALoginResult> switched = new Answers<>();
        WAUserProxy.switchAccount(activity, "WINGA", switched);
        // The negative button cancels the switch, which comes back as error -203, "Login failed!".
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("error -203 Login failed!", switched.last());

        Answers<WALoginResult> created = new Answers<>();
        WAUserProxy.createNewAccount(created);
        // createNewAccount logs in a different user, and getAccountInfo then reports that new
        // user.
        assertNotEquals(login.result.getUserId(), created.result.getUserId());
        Answers<WAUser> info = new Answers<>();
        WAUserProxy.getAccountInfo(activity, "WINGA", info);
        assertEquals(created.result.getUserId(), info.result.getId());

        // After the login cache is cleared, the same Answers gets a 401, and last() reads that
        // newest message.
        WAUserProxy.clearLoginCache();
        WAUserProxy.getAccountInfo(activity, "WINGA", info);
        assertEquals("error 401 Not logged in", info.last());
    }

    @Test
    public void userQueriesAnswerForTheLoggedInUserOnly() {
        WAUserProxy.logout();
        Answers<Integer> state = new Answers<>();
        // Both queries are made while logged out and must fail with 401.
        WAUserProxy.queryLoginUserAuthenticateState(activity, "WINGA", state);
        Answers<WACertificationInfo> certification = new Answers<>();
        WAUserProxy.queryUserCertificationInfo(activity, "WINGA", certification);
        assertEquals("error 401 Not logged in", state.last());
        assertEquals("error 401 Not logged in", certification.last());

        // A fresh account is logged in but neither authenticated (state 0) nor certified, so
        // identity checks are not possible.
        WAUserProxy.createNewAccount(new Answers<WALoginResult>());
        WAUserProxy.queryLoginUserAuthenticateState(activity, "WINGA", state);
        WAUserProxy.queryUserCertificationInfo(activity, "WINGA", certification);
        assertEquals("success 200 Not authenticated", state.last());
        assertEquals(Integer.valueOf(0), state.result);
        assertEquals("success 200 Not certified", certification.last());
        assertFalse(WAUserProxy.canCheckIdentity());
    }

    @Test
    public void noticesSessionEndRoleDataAndStartIntentReachTheService() {
        Answers<WAShortUrlResult> notices = new Answers<>();
        WAUserProxy.getUserCenterNotice(activity, notices);
        WAUserProxy.showUserCenterNoticeUI(activity, notices);
        assertEquals(Arrays.asList("success 200 No notices", "success 200 No notices"), notices.seen);
        // Presses the positive button of the dialog still showing after the notice calls.
        click(DialogInterface.BUTTON_POSITIVE);

        Answers<WAResult> session = new Answers<>();
        // The listener must be in place before logout, which reports the end of the session to it.
        WAUserProxy.setSessionInvalidListener("WINGA", session);
        WAUserProxy.logout();
        assertEquals("success 200 Session ended: logged out", session.last());

        WAUserProxy.submitRoleData("WINGA", activity, Collections.<String, Object>singletonMap("roleId", "r1"));
        // The role data map is logged in its toString form; the entryLoginInit line starts with an
        // Intent's toString.
        assertTrue(logs(WingaUser.TAG).contains("submitRoleData {roleId=r1}"));
        assertTrue(logs(WingaUser.TAG).stream().anyMatch(line -> line.startsWith("entryLoginInit Intent {")));
    }

    @Test
    public void accountDeletionIsCancelledOnlyWithItsScheduleId() {
        WAUserProxy.createNewAccount(new Answers<WALoginResult>());
        Answers<WAResult> asked = new Answers<>();
        // Confirming the dialog schedules the deletion for the logged-in account created above.
        WAUserProxy.requestDeleteAccountUI(activity, asked);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("success 200 Account deletion scheduled", asked.last());

        Answers<WADeleteResult> requested = new Answers<>();
        WAUserProxy.requestDeleteAccount(requested);
        // The schedule id from requestDeleteAccount is the only one that can cancel the deletion.
        String scheduleId = requested.result.getScheduleId();
        Answers<WAResult> cancelled = new Answers<>();
        // A wrong id fails with 400 and leaves the schedule in place, so the right id then cancels
        // it.
        WAUserProxy.cancelRequestDeleteAccount("another-id", cancelled);
        WAUserProxy.cancelRequestDeleteAccount(scheduleId, cancelled);
        assertEquals(Arrays.asList("error 400 No account deletion scheduled as another-id",
                "success 200 Account deletion cancelled"), cancelled.seen);
    }

    @Test
    public void waLoginRefusesAnEmptyPlatformToken() {
        // The WINGA user component is built directly through WAComponentFactory so that loginWA
        // can be called on it.
        WAIUser wa = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        Answers<WALoginResult> login = new Answers<>();
        // The third argument is the platform token; an empty one is refused with 400, with the
        // platform named in the message.
        wa.loginWA("GOOGLE", "g-9", "", login, null, "{}");
        assertEquals("error 400 Login WA failed: GOOGLE token is empty", login.last());
    }
}
