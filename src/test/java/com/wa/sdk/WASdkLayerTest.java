/*
 * Checks the SDK layer under the game: the component registry, the channel proxies, logout across
 * user components, activity tracking and the routing of activity results. It runs on the activity
 * that GameTestCase starts, so the registry already holds what the launch registered. SdkScreen
 * belongs to the SDK's own package and is expected to be passed over by tracking. DemoActivity is
 * expected to count as the game's.
 */
package com.wa.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.teldaria.chaojitaiqiudashi.google.GameTestCase;
import com.teldaria.chaojitaiqiudashi.google.MainActivity;
import com.wa.sdk.common.model.WACallbackManager;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.WAActivityLifecycleUtil;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.demo.DemoActivity;
import com.wa.sdk.google.user.WAGGUser;
import com.wa.sdk.social.WASocialProxy;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;

import java.util.Arrays;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class WASdkLayerTest extends GameTestCase {
    /** An activity of the SDK itself, which activity tracking passes over. */
    public static class SdkScreen extends Activity {
    }

    @Test
    public void registryCreatesEachRegisteredComponentOnceAndNothingElse() {
        // Registered USR components come back in registration order, WINGA then GOOGLE; nothing is
        // registered for PAY.
        assertEquals(Arrays.asList("WINGA", "GOOGLE"), new ArrayList<>(WASdkProperties.getInstance().getComponentsByModule("USR").keySet()));
        assertTrue(WASdkProperties.getInstance().getComponentsByModule("PAY").isEmpty());

        // A second request returns the same instance, so components are cached. Any platform not
        // registered for a module, or a null platform, gives null.
        Object google = WAComponentFactory.createComponent("GOOGLE", "USR");
        assertTrue(google instanceof WAGGUser);
        assertSame(google, WAComponentFactory.createComponent("GOOGLE", "USR"));
        assertNull(WAComponentFactory.createComponent("GOOGLE", "SOC"));
        assertNull(WAComponentFactory.createComponent(null, "USR"));
    }

    @Test
    public void channelsAndAvailabilityComeFromTheRegistry() {
        // Availability is read from the registry: unknown or null platforms are not available.
        assertEquals("GOOGLE", WAUserProxy.getCurrChannel());
        assertTrue(WAUserProxy.isAvailable("GOOGLE"));
        assertFalse(WAUserProxy.isAvailable("QQ"));
        assertFalse(WAUserProxy.isAvailable(null));
        assertEquals("FACEBOOK", WASocialProxy.getCurrChannel());
        assertTrue(WASocialProxy.isAvailable("FACEBOOK"));
    }

    @Test
    public void missingPlatformsAnswerWithTheProxysCodes() {
        Answers<WALoginResult> login = new Answers<>();
        // An unregistered platform fails differently per call: login answers -102, and account
        // info answers 400.
        WAUserProxy.login(activity, "QQ", login, null);
        assertEquals("error -102 Login api not supported for QQ platform : load api failed", login.last());

        Answers<WAUser> info = new Answers<>();
        WAUserProxy.getAccountInfo(activity, "QQ", info);
        assertEquals("error 400 Platform \"QQ\" not supported!", info.last());
    }

    @Test
    public void logoutReachesEveryUserComponent() {
        Answers<WAResult> session = new Answers<>();
        // A session listener on WINGA, plus a newly created account, gives logout a session to
        // end.
        WAUserProxy.setSessionInvalidListener("WINGA", session);
        WAUserProxy.createNewAccount(new Answers<WALoginResult>());

        // One logout must end the WINGA session and clear both the WINGA and GOOGLE accounts, so
        // account info fails for each.
        WAUserProxy.logout();

        assertEquals("success 200 Session ended: logged out", session.last());
        Answers<WAUser> winga = new Answers<>();
        WAUserProxy.getAccountInfo(activity, "WINGA", winga);
        assertTrue(winga.last().startsWith("error"));
        Answers<WAUser> google = new Answers<>();
        WAUserProxy.getAccountInfo(activity, "GOOGLE", google);
        assertTrue(google.last().startsWith("error"));
    }

    @Test
    public void activityTrackingKeepsTheNewestAndPassesOverSdkActivities() {
        // Before any other screen, the launched game activity is both the first one and the top
        // one.
        WAActivityLifecycleUtil tracking = WAActivityLifecycleUtil.getInstance();
        assertSame(activity, tracking.getInitActivity());
        assertSame(activity, tracking.getTopActivity());

        // An SDK screen becomes the top activity but is left out of the non-SDK list, which still
        // starts with the game.
        ActivityController<SdkScreen> sdk = Robolectric.buildActivity(SdkScreen.class).setup();
        assertSame(sdk.get(), tracking.getTopActivity());
        assertSame(activity, tracking.getTopNotSdkActivity());
        assertSame(activity, tracking.getNotSdkActivities().get(0));

        // DemoActivity counts as a game screen, and the non-SDK list puts the newest first.
        ActivityController<DemoActivity> demo = Robolectric.buildActivity(DemoActivity.class).setup();
        assertSame(demo.get(), tracking.getTopNotSdkActivity());
        assertEquals(Arrays.asList(demo.get(), activity), tracking.getNotSdkActivities().subList(0, 2));

        // Destroying both returns the top to the game activity and leaves the first one unchanged.
        demo.destroy();
        sdk.destroy();
        assertSame(activity, tracking.getTopActivity());
        assertSame(activity, tracking.getInitActivity());

        // A game screen made again runs init in its onCreate: once destroyed, it is not the top.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertSame(activity, tracking.getTopActivity());
    }

    @Test
    public void activityResultsReachTheCallbackOfTheirRequestCode() {
        // An array, so that the lambda can write the result code the test reads afterwards.
        final int[] taken = {0};
        // The callback is tied to request code 4242. Returning true marks the result as handled.
        WACallbackManager.getInstance().registerCallbackImpl(4242, (resultCode, data) -> {
            taken[0] = resultCode;
            return true;
        });
        Intent screen = new Intent("test.SCREEN");
        activity.startActivityForResult(screen, 4242);

        // The result goes through the activity to the manager, which hands it to the callback for
        // that code.
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, null);

        assertEquals(Activity.RESULT_OK, taken[0]);
        // No callback is registered for 4343, so the manager reports that it did not handle the
        // result.
        assertFalse(WACallbackManager.getInstance().onActivityResult(4343, Activity.RESULT_OK, null));
    }
}
