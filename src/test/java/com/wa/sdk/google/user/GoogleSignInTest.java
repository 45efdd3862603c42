/*
 * Runs Google sign-in through WAUserProxy, from the account picker's result to the WA login, and
 * checks both the error paths and account info. It also checks the store page that the review call
 * opens. AsyncTasks run at once on the calling thread, so each answer is recorded before the
 * assertions after idle(). The Answers objects keep every answer, so a test can check both the
 * last answer and how many there were.
 */
package com.wa.sdk.google.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.teldaria.chaojitaiqiudashi.google.GameTestCase;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.winga.track.WingaTrack;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class GoogleSignInTest extends GameTestCase {
    @Before
    public void runTasksInPlace() {
        // With the executor run in place, work done in the background finishes inside the call
        // that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts a Google login and returns the account picker that it opened. */
    private Intent signIn(Answers<WALoginResult> callback) {
        // idle() lets the connection step run, and that step is expected to start the account
        // picker for a result.
        WAUserProxy.login(activity, "GOOGLE", callback, null);
        idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Auth.SignInApi.ACTION_PICK_ACCOUNT, picker.getAction());
        return picker;
    }

    private void pick(Intent picker, int resultCode, Intent answer) {
        shadowOf(activity).receiveResult(picker, resultCode, answer);
        idle();
    }

    /**
     * Builds the picker's answer: the e-mail is made from the id, and a null idToken is kept for
     * the no-token case.
     */
    private static Intent account(String id, String name, String idToken) {
        return new Intent()
                .putExtra(Auth.SignInApi.EXTRA_ID, id)
                .putExtra(Auth.SignInApi.EXTRA_EMAIL, id + "@example.com")
                .putExtra(Auth.SignInApi.EXTRA_DISPLAY_NAME, name)
                .putExtra(Auth.SignInApi.EXTRA_ID_TOKEN, idToken);
    }

    @Test
    public void signInLogsTheGoogleAccountIntoTheWAService() {
        Answers<WALoginResult> login = new Answers<>();

        // A picked account with a token is expected to succeed, and the Google id and token are
        // carried into the result.
        pick(signIn(login), Activity.RESULT_OK, account("g-1", "Ann", "id-token-1"));

        assertEquals("success 200 Login WA success", login.last());
        assertEquals("GOOGLE", login.result.getPlatform());
        assertEquals("g-1", login.result.getPlatformUserId());
        assertEquals("id-token-1", login.result.getPlatformToken());
        assertTrue(login.result.getUserId().matches("\\d+"));
        assertEquals(36, login.result.getToken().length());
        assertTrue(logs(WingaTrack.TAG).contains("ghwPostThirdPartyLogin platform=GOOGLE result=200"));

        Answers<WALoginResult> again = new Answers<>();
        // Signing in again with the same Google id gives the same WA user id but a new WA token.
        pick(signIn(again), Activity.RESULT_OK, account("g-1", "Ann", "id-token-2"));
        assertEquals(login.result.getUserId(), again.result.getUserId());
        assertNotEquals(login.result.getToken(), again.result.getToken());
    }

    @Test
    public void signInErrorPaths() {
        Answers<WALoginResult> cancelled = new Answers<>();
        // A cancelled picker answers onCancel, not onError.
        pick(signIn(cancelled), Activity.RESULT_CANCELED, null);
        assertEquals("cancel", cancelled.last());

        Answers<WALoginResult> noToken = new Answers<>();
        // A missing id token fails with 400, and tracking records result=400.
        pick(signIn(noToken), Activity.RESULT_OK, account("g-2", "Bob", null));
        assertEquals("error 400 GoogleLogin failed: token is null", noToken.last());
        assertTrue(logs(WingaTrack.TAG).contains("ghwPostThirdPartyLogin platform=GOOGLE result=400"));

        Answers<WALoginResult> failed = new Answers<>();
        signIn(failed);
        // This failure shows an error dialog; cancelling the dialog answers cancel.
        GoogleLoginManager.getInstance().onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        AlertDialog errorDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(errorDialog.isShowing());
        errorDialog.cancel();
        idle();
        assertEquals("cancel", failed.last());
        // A failure with no resolution answers error 400 on the same callback.
        GoogleLoginManager.getInstance().onConnectionFailed(new ConnectionResult(13));
        assertEquals("error 400 Connection failed with no resolution", failed.last());

        // A login started straight after logout, with no idle, is expected to fail at once with
        // the generic error.
        WAUserProxy.logout();
        Answers<WALoginResult> whileConnecting = new Answers<>();
        WAUserProxy.login(activity, "GOOGLE", whileConnecting, null);
        assertEquals("error 400 Login failed with unknown error.", whileConnecting.last());
    }

    @Test
    public void aLoginWhoseActivityIsGoneEndsWithAnError() {
        Answers<WALoginResult> gone = new Answers<>();
        signIn(gone);
        GoogleLoginManager manager = GoogleLoginManager.getInstance();
        // Clearing activityRef leaves the manager with no activity to go on with.
        manager.activityRef.clear();

        // With the activity gone, a connection answers the generic error.
        manager.onConnected(null);
        assertEquals("error 400 Login failed with unknown error.", gone.last());

        // Both kinds of failure, with a resolution or without one, also answer the generic error;
        // three answers in all means each call answered exactly once.
        PendingIntent resolution = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        manager.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, resolution));
        manager.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        assertEquals(3, gone.seen.size());
        assertEquals("error 400 Login failed with unknown error.", gone.last());
    }

    @Test
    public void accountInfoIsTheSignedInGoogleUserUntilLogout() {
        // After a sign-in, account info returns the Google id and display name.
        pick(signIn(new Answers<WALoginResult>()), Activity.RESULT_OK, account("g-3", "Cat", "id-token-3"));
        Answers<WAUser> info = new Answers<>();
        WAUserProxy.getAccountInfo(activity, "GOOGLE", info);
        assertEquals("success 200 Get Google account success", info.last());
        assertEquals("g-3", info.result.getId());
        assertEquals("Cat", info.result.getName());

        // Logout forgets the Google account, so account info then fails with 400.
        WAUserProxy.logout();

        Answers<WAUser> afterLogout = new Answers<>();
        WAUserProxy.getAccountInfo(activity, "GOOGLE", afterLogout);
        assertEquals("error 400 No Google account signed in", afterLogout.last());
    }

    @Test
    public void openReviewOpensTheStorePage() {
        Answers<Boolean> review = new Answers<>();
        // The review call is expected to open the store page for the app's own package and report
        // success with true.
        WAUserProxy.openReview(activity, review);

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.teldaria.chaojitaiqiudashi.google", store.getDataString());
        assertEquals("success 200 Open review success", review.last());
        assertTrue(review.result);

        // From here the shadow only starts activities that something can resolve, so the store
        // page cannot open and the call answers error 400.
        shadowOf(activity.getApplication()).checkActivities(true);
        WAUserProxy.openReview(activity, review);
        assertEquals("error 400 No app can open the store page", review.last());
    }
}
