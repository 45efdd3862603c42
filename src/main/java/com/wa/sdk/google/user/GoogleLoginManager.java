/*
 * Drives Google sign-in through a process-wide singleton that wraps one GoogleApiClient. login
 * stores the activity, callback and extra info, then signIn builds the client once, connects it,
 * and once connected starts the account picker. Activities started with the two request codes
 * report back through handlers registered in the constructor. A GoogleLoginTask turns an account
 * into a login result, and loginToServer hands the Google id and token to the user component. That
 * component is loaded by init, so init must run before a login can reach the server.
 */
package com.wa.sdk.google.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.wa.sdk.common.WASharedPrefHelper;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackManager;
import com.wa.sdk.common.model.WACallbackManagerImpl;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.gg.WAGGConstants;
import com.wa.sdk.user.WAIUser;
import com.wa.sdk.user.model.WAUser;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleLoginManager implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Created lazily by getInstance and shared by every caller, so a new login replaces the
     * activity, callback and extra info of any earlier one.
     */
    private static GoogleLoginManager instance = null;

    /**
     * Request code for the sign-in picker and for the SIGN_IN_REQUIRED and INVALID_ACCOUNT
     * resolutions; results with it go to the PickAccountCallback registered in the constructor.
     */
    private static final int pickAccountRequestCode = WACallbackManagerImpl.RequestCodeOffset.GoogleLoginPickAccount.toRequestCode();
    static final int errorRequestCode = WACallbackManagerImpl.RequestCodeOffset.GoogleLoginError.toRequestCode();
    @SuppressWarnings("deprecation")
	public GoogleApiClient apiClient;

    /**
     * Held weakly, so the long-lived singleton does not keep the activity from being collected;
     * loginActivity ends the login with an error once it is cleared.
     */
    WeakReference<Activity> activityRef;
    Context context;
    WACallback callback = null;
    private String extraInfo = "";
    /**
     * Set when a resolution activity or error dialog is started; onConnectionFailed ignores
     * further failures while it is true.
     */
    boolean resolutionInProgress = false;
    private boolean initialized = false;
    /**
     * When true, GoogleLoginTask reports a successful Google sign-in straight to the callback and
     * skips the server login.
     */
    boolean directCallback = false;
    private WASharedPrefHelper prefHelper;
    private WAIUser userComponent;
    /**
     * Set by GoogleLoginTask on a successful sign-in and cleared by signOut.
     */
    WAUser googleUser = null;

    @SuppressWarnings("unchecked")
	private GoogleLoginManager() {
        registerRequestCallback(pickAccountRequestCode, new PickAccountCallback(this));
        registerRequestCallback(errorRequestCode, new LoginErrorCallback(this));
    }

    public static GoogleLoginManager getInstance() {
        synchronized (GoogleLoginManager.class) {
            if (instance == null) {
                instance = new GoogleLoginManager();
            }
        }

        return instance;
    }

    public void init(Context context) {
        // Repeated calls are ignored, so the first context and user component stay in use.
        if (this.initialized) {
            return;
        }
        this.context = context.getApplicationContext();

        prefHelper = WASharedPrefHelper.newInstance(this.context, "wa_sdk_login_config");

        // May be null, in which case loginToServer fails every login with error 400.
        userComponent = (WAIUser) WAComponentFactory.createComponent("WINGA", "USR");
        if (userComponent != null) {
            userComponent.initialize(context);
        }

        this.initialized = true;
    }

    public void login(Activity activity, WACallback callback, String extraInfo) {
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
        this.extraInfo = extraInfo;
        // A null account means the account picker is shown once the client is connected.
        signIn(null);
    }

    public WAUser googleUser() {
        return googleUser;
    }

    public void signOut() {
        googleUser = null;
        // Clears the client's default account only when the client is connected; otherwise only
        // the cached user is dropped.
        clearAccountAndReconnect();
    }

    /**
     * The activity of the login under way. Null when it is gone, and then the login ends with an
     * error to the callback.
     */
    Activity loginActivity() {
        Activity activity = activityRef.get();
        // Callers return at once on null, so the error reported here is the only callback of that
        // login.
        if (activity == null && callback != null) {
            callback.onError(400, "Login failed with unknown error.", null, null);
        }
        return activity;
    }

    private void registerRequestCallback(int requestCode, WACallbackManagerImpl.Callback callback) {
        WACallbackManager.getInstance().registerCallbackImpl(requestCode, callback);
    }

    @SuppressWarnings("deprecation")
	private void signIn(GoogleSignInAccount forceAccount) {
        // The client is built on the first sign-in, from the activity of that login, and reused
        // afterwards.
        if (apiClient == null) {
            Activity activity = loginActivity();
            if (activity == null) {
                return;
            }
            int resId = activity.getResources().getIdentifier("google_server_client_id", "string", activity.getPackageName());
            // getIdentifier returns 0 when the app defines no such string resource.
            if (resId == 0) {
                if (callback != null) {
                    callback.onError(400, "string resource named \"google_server_client_id\" not found", null, null);
                }
                return;
            }
            // The id token requested with the server client id becomes the platform token sent to
            // the server.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestId()
                    .requestEmail()
                    .requestProfile()
                    .requestIdToken(activity.getString(resId))
                    .build();
            apiClient = new GoogleApiClient.Builder(activity)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        }

        // Example of a first login: the client is neither connected nor connecting, so connect is
        // called; onConnected then calls signIn(null) again, now finds it connected and starts the
        // picker with pickAccountRequestCode.
        if (apiClient.isConnected()) {
            if (forceAccount == null) {
            	Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
                Activity activity = loginActivity();
                if (activity == null) {
                    return;
                }
                activity.startActivityForResult(signInIntent, pickAccountRequestCode);
            } else {
                // With a given account the picker is skipped and the account is resolved in a
                // background task.
                new GoogleLoginTask(this).execute(forceAccount);
            }
        } else if (!apiClient.isConnecting()) {
            // Registered again because clearAccountAndReconnect removes this manager from the
            // connection callbacks.
            apiClient.registerConnectionCallbacks(this);
            apiClient.connect();
        } else if (callback != null) {
            callback.onError(400, "Login failed with unknown error.", null, null);
        }
    }

    final void loginToServer(String platform, String platformUserId, String token, WACallback callback) {
        if (userComponent == null) {
            if (callback != null) {
                callback.onError(400, "Dependence of WA Sdk, you need integrate WA Sdk first", null, null);
            }
            return;
        }

        // Holds {"googleNewAuth":"Y"}, or an empty string if building the JSON throws.
        String callBackInfo;
        try {
            JSONObject callBackInfoJson = new JSONObject();
            callBackInfoJson.putOpt("googleNewAuth", "Y");
            callBackInfo = callBackInfoJson.toString();
        } catch (JSONException e) {
            LogUtil.e(WAGGConstants.TAG, LogUtil.getStackTrace(e));

            callBackInfo = "";
        }
        // extraInfo is the value passed to the most recent login call.
        userComponent.loginWA(platform, platformUserId, token, callback, extraInfo, callBackInfo);
    }

    @Override
    public void onConnected(Bundle bundle) {
        LogUtil.d(WAGGConstants.TAG, "WAGGLogin--on service connected");

        signIn(null);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // After reconnecting, onConnected calls signIn(null), which starts the picker again.
        if (apiClient != null) {
            apiClient.connect();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        LogUtil.e(WAGGConstants.TAG, "WAGGLogin--on service connect failed");

        // While a resolution or error dialog is showing, repeated failures are not acted on.
        if (resolutionInProgress) {
            return;
        }

        Activity activity = loginActivity();
        if (activity == null) {
            return;
        }

        // Failures that carry a resolution start its activity; the others fall back to the Play
        // services error dialog.
        if (connectionResult.hasResolution()) {
            try {
                resolutionInProgress = true;

                // Results for SIGN_IN_REQUIRED and INVALID_ACCOUNT go to the pick-account handler.
                // Results for all other codes go to the error handler.
                if (ConnectionResult.SIGN_IN_REQUIRED == connectionResult.getErrorCode()
                        || ConnectionResult.INVALID_ACCOUNT == connectionResult.getErrorCode()) {
                	connectionResult.startResolutionForResult(activity, pickAccountRequestCode);
                } else {
                	connectionResult.startResolutionForResult(activity, errorRequestCode);
                }
            } catch (IntentSender.SendIntentException e) {
                // If the resolution intent cannot be sent, a new connection attempt is made
                // instead.
                if (apiClient != null) {
                    apiClient.connect();
                }
            }
        } else {
        	@SuppressWarnings("deprecation")
			Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, connectionResult.getErrorCode(), errorRequestCode);
            // No dialog is returned for error codes the dialog cannot present; the login then ends
            // with error 400.
            if (errorDialog == null) {
                if (callback != null) {
                    callback.onError(400, "Connection failed with no resolution", null, null);
                }
                return;
            }
            // Listeners are set before show so that closing the dialog in either way reaches this
            // manager.
            errorDialog.setOnCancelListener(new ErrorDialogCancelListener(this));
            errorDialog.setOnDismissListener(new ErrorDialogDismissListener(this));
            errorDialog.show();

            resolutionInProgress = true;
        }
    }

    final void clearAccountAndReconnect() {
        // Unregistering first keeps the reconnect from calling onConnected, which would run
        // signIn(null) and open the picker again.
        if (apiClient != null && apiClient.isConnected()) {
            apiClient.unregisterConnectionCallbacks(this);
            apiClient.clearDefaultAccountAndReconnect();
        }
    }
}
