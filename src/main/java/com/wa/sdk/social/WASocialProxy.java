/*
 * Routes social-platform calls (sharing, invites, requests, Facebook gifting, game-service
 * achievements, groups and rankings) from static entry points to a WAISocial component that
 * WAComponentFactory creates on every call under the module key "SOC". Most methods look the
 * component up by the caller's platform string, while the Facebook-only methods use the fixed
 * "FACEBOOK" key, and then forward their arguments unchanged. When the lookup yields null, each
 * method reports the failure in one of three ways: onError with code 400 on a non-null callback,
 * an error log, or both. No state is kept between calls, so no call order is required.
 * getCurrChannel and entryShareInit instead walk every component that WASdkProperties has
 * registered for the module.
 */
package com.wa.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.social.model.WAFBGameRequestResult;
import com.wa.sdk.social.model.WAFBGraphObjectResult;
import com.wa.sdk.social.model.WAFriendsResult;
import com.wa.sdk.social.model.WAGiftingResult;
import com.wa.sdk.social.model.WAGroupResult;
import com.wa.sdk.social.model.WAInviteResult;
import com.wa.sdk.social.model.WALoadAchievementResult;
import com.wa.sdk.social.model.WAPlayer;
import com.wa.sdk.social.model.WARankResult;
import com.wa.sdk.social.model.WARequestSendResult;
import com.wa.sdk.social.model.WAShareContent;
import com.wa.sdk.social.model.WAShareResult;
import com.wa.sdk.social.model.WAUpdateAchievementResult;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Static-only facade whose only fields are string constants, so each method call stands alone and
 * repeats its own component lookup rather than reusing an earlier result.
 */
public class WASocialProxy {

    /**
     * Log tag passed to every LogUtil.e call in this class.
     */
    private static final String TAG = "WA_INTERFACE_4.2.0";
    /**
     * Module key passed to every createComponent call here, and used in getCurrChannel and
     * entryShareInit to list the registered social components.
     */
    private static final String KEY_MODULE_SOCIAL = "SOC";
    /**
     * Used in place of a caller-supplied platform by the six Facebook-only methods:
     * queryFBGraphObjects, fbSendGift, fbAskForGift, fbQueryReceivedGifts,
     * fbQueryAskForGiftRequests and fbDeleteRequest.
     */
    private static final String KEY_PLAF_FACEBOOK = "FACEBOOK";

    /**
     * Reports true exactly when the factory returns a non-null social component for plaf. The
     * created instance is discarded at once, so this only probes that the platform's module exists
     * and checks no sign-in or other state.
     */
    public static boolean isAvailable(String plaf) {
        // The cast assumes whatever the factory registers under "SOC" implements WAISocial; a
        // component of another type would make this throw ClassCastException rather than return
        // false.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(plaf, KEY_MODULE_SOCIAL);
        return social != null;
    }

    /**
     * Picks the first registered social platform that is not "WINGA", falling back to "WINGA" only
     * when nothing else is registered. Example: plafs iterated as WINGA then FACEBOOK give
     * FACEBOOK; only WINGA gives WINGA; an empty map gives "". With several non-WINGA platforms,
     * the result depends on the map's iteration order.
     */
    public static String getCurrChannel() {
        // Returned unchanged when the module has no registered components, so callers can see ""
        // here.
        String willSignInChannel = "";
        Map<String, WAComponent> components =
                WASdkProperties.getInstance().getComponentsByModule(KEY_MODULE_SOCIAL);
        for (WAComponent com : components.values()) {
            willSignInChannel = com.getPlaf();
            // The loop stops at the first non-WINGA platform. A WINGA value survives only if it is
            // the last one seen, because each iteration overwrites willSignInChannel.
            if (!willSignInChannel.equals("WINGA")) {
                break;
            }
        }
        return willSignInChannel;
    }

    /**
     * Full share entry point. displayShareDialog, extra and callback are handed to the component
     * as given. If the platform has no social module, only the callback hears about it; nothing is
     * logged.
     */
    public static void share(Activity activity,
                             @Nullable String platform,
                             @NonNull WAShareContent content,
                             boolean displayShareDialog,
                             @Nullable String extra,
                             @Nullable WACallback<WAShareResult> callback) {
        // The platform is used as given, and a null platform is passed straight to the factory;
        // what the factory does with it decides whether the error branch runs.
        WAISocial social =
                (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.share(activity, content, displayShareDialog, extra, callback);
        } else {
            // The error is delivered synchronously on the calling thread, with code 400 and null
            // for both trailing arguments. String concatenation turns a null platform into the
            // text null inside the message.
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + platform + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null, null);
            }
        }
    }

    /**
     * Convenience overload that always passes displayShareDialog as false through the full share
     * method above, so lookup and error handling are the same.
     */
    public static void share(Activity activity,
                             @Nullable String platform,
                             @NonNull WAShareContent content,
                             @Nullable String extra,
                             @Nullable WACallback<WAShareResult> callback) {
        share(activity, platform, content, false, extra, callback);
    }

    /**
     * Forwards destination and preview to the component's appInvite. A missing module goes to the
     * callback only, with the same 400 message format as share.
     */
    public static void appInvite(Activity activity, @Nullable String platform,
                                 @NonNull String destination,
                                 @Nullable String preview,
                                 @Nullable WACallback<WAResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.appInvite(activity, destination, preview, callback);
        } else {
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + platform + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null, null);
            }
        }
    }

    /**
     * size is passed through unchanged, with no range or sign check here; any limit is up to the
     * platform component.
     */
    public static void queryInvitableFriends(Activity activity, @Nullable String platform,
                                             long size,
                                             @Nullable WACallback<WAFriendsResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.queryInvitableFriends(activity, size, callback);
        } else {
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + platform + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null, null);
            }
        }
    }

    /**
     * Long form of sendRequest. Note the parameter order, where callback comes before extra; the
     * component receives them in that same order.
     */
    public static void sendRequest(Activity activity, @Nullable String platform,
                                   @Nullable String title,
                                   @NonNull String message,
                                   @Nullable String filter,
                                   @Nullable String data,
                                   @Nullable List<String> suggests,
                                   @Nullable WACallback<WARequestSendResult> callback,
                                   @Nullable String extra) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.sendRequest(activity, title, message, filter, data, suggests, callback, extra);
        } else {
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + platform + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null, null);
            }
        }
    }

    /**
     * Short form calls the component's own five-argument sendRequest rather than the long proxy
     * method with nulls. Defaults for filter, data and suggests are therefore whatever the
     * platform component chooses.
     */
    public static void sendRequest(Activity activity, @Nullable String platform,
                                   @Nullable String title,
                                   @NonNull String message,
                                   @Nullable WACallback<WARequestSendResult> callback,
                                   @Nullable String extra) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.sendRequest(activity, title, message, callback, extra);
        } else {
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + platform + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null, null);
            }
        }
    }

    /**
     * Forwards title, destination and the optional invitee list. A null invitees list is passed
     * through for the component to interpret.
     */
    public static void gameInvite(Activity activity, @Nullable String platform,
                                  @NonNull String title,
                                  @NonNull String destination,
                                  @Nullable List<String> invitees,
                                  @Nullable WACallback<WAInviteResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.gameInvite(activity, title, destination, invitees, callback);
        } else {
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + platform + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null, null);
            }
        }
    }

    /**
     * The context argument is accepted but not forwarded; the component call is identical to the
     * overload below, which takes no Context.
     */
    public static void createInviteRecord(Context context, @Nullable String platform,
                                          @NonNull String recordId,
                                          @NonNull Collection<String> playerIds,
                                          @Nullable WACallback<WAResult> waCallback) {
        WAISocial social =
                (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.createInviteRecord(recordId, playerIds, waCallback);
        } else {
            if (waCallback != null) {
                waCallback.onError(400,
                        "Platform \"" + platform + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null, null);
            }
        }
    }

    /**
     * Same lookup and forwarding as the Context overload; either can be used with the same result.
     */
    public static void createInviteRecord(@Nullable String platform,
                                          @NonNull String recordId,
                                          @NonNull Collection<String> playerIds,
                                          @Nullable WACallback<WAResult> waCallback) {
        WAISocial social =
                (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.createInviteRecord(recordId, playerIds, waCallback);
        } else {
            if (waCallback != null) {
                waCallback.onError(400,
                        "Platform \"" + platform + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null, null);
            }
        }
    }

    /**
     * Forwards only the activity and callback. A missing module is reported through the callback
     * only, with no log entry.
     */
    public static void inviteInstallReward(Activity activity, @Nullable String platform,
                                       @Nullable WACallback<WAResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.inviteInstallReward(activity, callback);
        } else {
            if (callback != null) {
                callback.onError(400, "Platform \"" + platform
                                + "\" not found module named \"" + KEY_MODULE_SOCIAL + "\"", null,
                        null);
            }
        }
    }

    /**
     * The activity is not passed on; the component's inviteEventReward takes only eventId and
     * callback, so this behaves like the overload below.
     */
    public static void inviteEventReward(Activity activity, @Nullable String platform, @NonNull String eventId,
                                         @Nullable WACallback<WAResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.inviteEventReward(eventId, callback);
        } else {
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + platform + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null, null);
            }
        }
    }

    /**
     * Activity-free form of inviteEventReward, with identical forwarding and error reporting.
     */
    public static void inviteEventReward(@Nullable String platform, @NonNull String eventId,
                                         @Nullable WACallback<WAResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.inviteEventReward(eventId, callback);
        } else {
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + platform + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null, null);
            }
        }
    }

    /**
     * Forwards to queryFriends. The failure path notifies the callback only.
     */
    public static void queryFriends(Activity activity, @Nullable String platform,
                                    @Nullable WACallback<WAFriendsResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.queryFriends(activity, callback);
        } else {
            if (callback != null) {
                callback.onError(400, "Platform \"" + platform
                                + "\" not found module named \"" + KEY_MODULE_SOCIAL + "\"", null,
                        null);
            }
        }
    }

    /**
     * Always targets the "FACEBOOK" component whatever platforms are registered, and its error
     * message names FACEBOOK rather than a caller value. graphPath may be null and is forwarded as
     * is.
     */
    public static void queryFBGraphObjects(Activity activity, @Nullable String graphPath,
                                           @Nullable WACallback<WAFBGraphObjectResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(KEY_PLAF_FACEBOOK, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.queryFBGraphObjects(activity, graphPath, callback);
        } else {
            if (callback != null) {
                callback.onError(400, "Platform \""
                                + KEY_PLAF_FACEBOOK + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null,
                        null);
            }
        }
    }

    /**
     * Facebook-only gift send. Note the argument order: extra comes before giftId, message and the
     * recipient list, and the component receives them in this order.
     */
    public static void fbSendGift(Activity activity, @Nullable String extra,
                                  @NonNull String giftId,
                                  @NonNull String message,
                                  @NonNull List<String> recipientUid,
                                  @Nullable WACallback<WAGiftingResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(KEY_PLAF_FACEBOOK, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.fbSendGift(activity, extra, giftId, message, recipientUid, callback);
        } else {
            if (callback != null) {
                callback.onError(400, "Platform \""
                                + KEY_PLAF_FACEBOOK + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null,
                        null);
            }
        }
    }

    /**
     * Same shape and lookup as fbSendGift but calls the component's fbAskForGift, so swapping the
     * two changes which request type is sent.
     */
    public static void fbAskForGift(Activity activity, @Nullable String extra,
                                    @NonNull String giftId,
                                    @NonNull String message,
                                    @NonNull List<String> recipientUid,
                                    @Nullable WACallback<WAGiftingResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(KEY_PLAF_FACEBOOK, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.fbAskForGift(activity, extra, giftId, message, recipientUid, callback);
        } else {
            if (callback != null) {
                callback.onError(400, "Platform \""
                                + KEY_PLAF_FACEBOOK + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null,
                        null);
            }
        }
    }

    /**
     * Facebook-only query for gifts received. The callback gets a WAFBGameRequestResult on
     * success, or the 400 error if no Facebook social module exists.
     */
    public static void fbQueryReceivedGifts(Activity activity,
                                            @Nullable WACallback<WAFBGameRequestResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(KEY_PLAF_FACEBOOK, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.fbQueryReceivedGifts(activity, callback);
        } else {
            if (callback != null) {
                callback.onError(400, "Platform \""
                                + KEY_PLAF_FACEBOOK + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null,
                        null);
            }
        }
    }

    /**
     * Facebook-only query for pending ask-for-gift requests, with error handling like
     * fbQueryReceivedGifts.
     */
    public static void fbQueryAskForGiftRequests(Activity activity,
                                                 @Nullable WACallback<WAFBGameRequestResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(KEY_PLAF_FACEBOOK, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.fbQueryAskForGiftRequests(activity, callback);
        } else {
            if (callback != null) {
                callback.onError(400, "Platform \""
                                + KEY_PLAF_FACEBOOK + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null,
                        null);
            }
        }
    }

    /**
     * Facebook-only deletion by request id. requestId may be null and is forwarded without
     * checking.
     */
    public static void fbDeleteRequest(Activity activity, @Nullable String requestId,
                                       @Nullable WACallback<WAResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(KEY_PLAF_FACEBOOK, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.fbDeleteRequest(activity, requestId, callback);
        } else {
            if (callback != null) {
                callback.onError(400, "Platform \""
                                + KEY_PLAF_FACEBOOK + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null,
                        null);
            }
        }
    }

    /**
     * From here through getCurrentUserGroup and joinGroup, a missing module both calls onError, if
     * a callback is given, and writes an error log.
     */
    public static void signInGame(Activity activity, @Nullable String platform,
                                  @Nullable WACallback<WAPlayer> callback) {
        WAISocial game = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (game != null) {
            game.signInGame(activity, callback);
        } else {
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + platform + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null, null);
            }
            // Logged whether or not a callback was supplied, so a failure with a null callback
            // still leaves a trace.
            LogUtil.e(TAG, "Sign in game service failed: Platform \"" + platform + "\" not found");
        }
    }

    /**
     * The callback is annotated NonNull but is still null-checked before onError, so a null
     * callback does not throw on the failure path.
     */
    public static void getPlayerInfo(Activity activity, String platform,
                                     @NonNull WACallback<WAPlayer> callback) {
        WAISocial game = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (game != null) {
            game.getPlayerInfo(activity, callback);
        } else {
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + platform + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null, null);
            }
            LogUtil.e(TAG, "Sign in game service failed: Platform \"" + platform + "\" not found");
        }
    }

    /**
     * Unlocks one achievement by id. On failure the callback gets 400 before the error is logged.
     */
    public static void unlockAchievement(Activity activity, @Nullable String platform,
                                             @NonNull String achievementId,
                                             @NonNull WACallback<WAUpdateAchievementResult> callback) {
        WAISocial game = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (game != null) {
            game.unlockAchievement(activity, achievementId, callback);
        } else {
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + platform + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null, null);
            }
            LogUtil.e(TAG, "Unlock achievement failed: Platform \"" + platform + "\" not found");
        }
    }

    /**
     * score is forwarded as given, with no check for zero or negative values.
     */
    public static void increaseAchievement(Activity activity,
                                           @Nullable String platform,
                                           @NonNull String achievementId,
                                           int score,
                                           @NonNull WACallback<WAUpdateAchievementResult> callback) {
        WAISocial game = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (game != null) {
            game.increaseAchievement(activity, achievementId, score, callback);
        } else {
            if (callback != null) {
                callback.onError(400, "Platform \""
                                + platform + "\" not found module named \"" + KEY_MODULE_SOCIAL
                                + "\"", null, null);
            }
            LogUtil.e(TAG, "Increase achievement failed: Platform \"" + platform + "\" not found");
        }
    }

    /**
     * No-callback display: a missing module is only logged, and the caller gets no signal.
     */
    public static void displayAchievement(Activity activity, String platform) {
        WAISocial game = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (game != null) {
            game.displayAchievement(activity);
        } else {
            LogUtil.e(TAG, "Display achievement failed: Platform \"" + platform + "\" not found");
        }
    }

    /**
     * Even with a callback supplied, the failure path only logs; the callback is never invoked
     * when the module is missing, so callers cannot rely on it firing.
     */
    public static void displayAchievement(Activity activity, String platform, WACallback<WAResult> callback) {
        WAISocial game = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (game != null) {
            game.displayAchievement(activity, callback);
        } else {
            LogUtil.e(TAG, "Display achievement failed: Platform \"" + platform + "\" not found");
        }
    }

    /**
     * Here the error is logged before the callback is notified, and the callback message has a
     * different shape from the others, without the module name.
     */
    public static void isGameSignedIn(Activity activity, @Nullable String platform, WACallback<WAResult> callback) {
        WAISocial game = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (game != null) {
            game.isGameSignedIn(activity, callback);
        } else {
            LogUtil.e(TAG, "Display achievement failed: Platform \"" + platform + "\" not found");
            if (callback != null) {
                callback.onError(400, "Display achievement failed: Platform \""
                                + platform + "\" not found", null,
                        null);
            }
        }
    }

    /**
     * Takes an int like increaseAchievement but calls the component's setStepsAchievement, so the
     * value is handed over as a step count rather than an increment.
     */
    public static void setStepsAchievement(Activity activity,
                                           @Nullable String platform,
                                           @NonNull String achievementId,
                                           int steps,
                                           @NonNull WACallback<WAUpdateAchievementResult> callback) {
        WAISocial game = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (game != null) {
            game.setStepsAchievement(activity, achievementId, steps, callback);
        } else {
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + platform + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null, null);
            }
            LogUtil.e(TAG, "Set achievement steps failed: Platform \"" + platform + "\" not found");
        }
    }

    /**
     * Reveals a hidden achievement by id. The failure path calls onError then logs, as in
     * unlockAchievement.
     */
    public static void revealAchievement(Activity activity,
                                         @Nullable String platform,
                                         @NonNull String achievementId,
                                         @NonNull WACallback<WAUpdateAchievementResult> callback) {
        WAISocial game = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (game != null) {
            game.revealAchievement(activity, achievementId, callback);
        } else {
            if (callback != null) {
                callback.onError(400, "Platform \""
                                + platform + "\" not found module named \"" + KEY_MODULE_SOCIAL
                                + "\"", null, null);
            }
            LogUtil.e(TAG, "Reveal achievement failed: Platform \"" + platform + "\" not found");
        }
    }

    /**
     * forceReload is passed through to let the component choose between cached and fresh data;
     * this proxy keeps no cache itself.
     */
    public static void loadAchievements(Activity activity,
                                        String platform,
                                        boolean forceReload,
                                        @NonNull WACallback<WALoadAchievementResult> callback) {
        WAISocial game = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (game != null) {
            game.loadAchievements(activity, forceReload, callback);
        } else {
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + platform + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null, null);
            }
            LogUtil.e(TAG, "Load achievements failed: Platform \"" + platform + "\" not found");
        }
    }

    /**
     * The gids array is forwarded by reference without copying or checking for an empty array.
     */
    public static void getGroupByGid(Activity activity,
                                     @Nullable String platform,
                                     @NonNull String[] gids,
                                     @Nullable String extra,
                                     @NonNull WACallback<WAGroupResult> callback) {
        WAISocial g = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (g != null) {
            g.getGroupByGid(activity, gids, extra, callback);
        } else {
            if (callback != null) {
                callback.onError(400, "Platform \""
                        + platform + "\" not found module named \"" + KEY_MODULE_SOCIAL + "\"", null, null);
            }
            LogUtil.e(TAG, "Get group by id failed: Platform \"" + platform + "\" not found");
        }
    }

    /**
     * Forwards extra and the callback to the component's getCurrentAppLinkedGroup. A missing
     * module calls onError and logs.
     */
    public static void getCurrentAppLinkedGroup(Activity activity, @Nullable String platform,
                                                @Nullable String extra,
                                                @NonNull WACallback<WAGroupResult> callback) {
        WAISocial g = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (g != null) {
            g.getCurrentAppLinkedGroup(activity, extra, callback);
        } else {
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + platform + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null, null);
            }
            LogUtil.e(TAG, "Get Current app linked group failed: Platform \"" + platform + "\" not found");
        }
    }

    /**
     * Same pattern for the current user's groups.
     */
    public static void getCurrentUserGroup(Activity activity,
                                           @Nullable String platform,
                                           @Nullable String extra,
                                           @NonNull WACallback<WAGroupResult> callback) {
        WAISocial g = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (g != null) {
            g.getCurrentUserGroup(activity, extra, callback);
        } else {
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + platform + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null, null);
            }
            LogUtil.e(TAG, "Get current user group failed: Platform \"" + platform + "\" not found");
        }
    }

    /**
     * Result type is Boolean, so on success the component reports membership directly; on failure
     * the callback gets the 400 error instead of false.
     */
    public static void isCurrentUserGroupMember(Activity activity, @Nullable String platform,
                                                @NonNull String gid,
                                                @NonNull String userId,
                                                @NonNull WACallback<Boolean> callback) {
        WAISocial g = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (g != null) {
            g.isCurrentUserGroupMember(activity, gid, userId, callback);
        } else {
            if (callback != null) {
                callback.onError(400, "Platform \""
                        + platform + "\" not found module named \"" + KEY_MODULE_SOCIAL + "\"", null, null);
            }
            LogUtil.e(TAG, "Get current user if member of group failed: " +
                    "Platform \"" + platform + "\" not found");
        }
    }

    /**
     * Both groupId and inviteCode may be null; which one is required is left to the platform
     * component.
     */
    public static void joinGroup(Activity activity,
                                 @Nullable String platform,
                                 @Nullable String groupId,
                                 @Nullable String inviteCode, @Nullable WACallback<WAResult> callback) {
        WAISocial g = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (g != null) {
            g.joinGroup(activity, groupId, inviteCode, callback);
        } else {
            if (callback != null) {
                callback.onError(400,
                        "Platform \"" + platform + "\" not found module named \""
                                + KEY_MODULE_SOCIAL + "\"", null, null);
            }
            LogUtil.e(TAG, "Join group failed: Platform \"" + platform + "\" not found");
        }
    }

    /**
     * Has no callback, so a missing module is visible only in the error log.
     */
    public static void openGroupPage(Activity activity,
                                     @Nullable String platform,
                                     @NonNull String groupId,
                                     @Nullable String extra) {
        WAISocial g = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (g != null) {
            g.openGroupPage(activity, groupId, extra);
        } else {
            LogUtil.e(TAG, "Open group page failed: Platform \"" + platform + "\" not found");
        }
    }

    /**
     * From here through queryGlobalRankListUI, a missing module is only logged; the supplied
     * callback is never called on that path, so callers waiting on it get no reply.
     */
    public static void queryInitInfoIntent(Activity activity, @Nullable String platform,
                                           WACallback<String> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.queryInitInfoIntent(activity, callback);
        } else {
            LogUtil.e(TAG, "Query Init Info Intent failed: Platform \""
                    + platform + "\" not found");
        }
    }

    /**
     * Forwards uid and the string callback. A null uid is not rejected here.
     */
    public static void queryUserDetail(Activity activity, @Nullable String platform,
                                       String uid, WACallback<String> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.queryUserDetail(activity, uid, callback);
        } else {
            LogUtil.e(TAG, "Query User Detail failed: Platform \"" + platform + "\" not found");
        }
    }

    /**
     * Opens the platform's friend-invite UI with the given message. Failure is logged only.
     */
    public static void inviteFriendUI(Activity activity, @Nullable String platform,
                                      String message, WACallback<WARequestSendResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.inviteFriendUI(activity, message, callback);
        } else {
            LogUtil.e(TAG, "Invite Friend UI failed: Platform \"" + platform + "\" not found");
        }
    }

    /**
     * point and extra are passed through unchanged, and the callback receives an Integer from the
     * component.
     */
    public static void uploadScore(Activity activity,
                                   @Nullable String platform,
                                   int point,
                                   String extra,
                                   WACallback<Integer> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.uploadScore(activity, point, extra, callback);
        } else {
            LogUtil.e(TAG, "Upload Score failed: Platform \"" + platform + "\" not found");
        }
    }

    /**
     * maxQuantity and filterByTs are forwarded as given; no bounds are applied here.
     */
    public static void queryRankFriend(Activity activity, @Nullable String platform,
                                       int maxQuantity,
                                       boolean filterByTs,
                                       WACallback<WARankResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.queryRankFriend(activity, maxQuantity, filterByTs, callback);
        } else {
            LogUtil.e(TAG, "Query Rank Friend failed: Platform \"" + platform + "\" not found");
        }
    }

    /**
     * Global counterpart of queryRankFriend, with the same parameters and the same log-only
     * failure handling.
     */
    public static void queryGlobalRankList(Activity activity,
                                           @Nullable String platform,
                                           int maxQuantity,
                                           boolean filterByTs,
                                           WACallback<WARankResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.queryGlobalRankList(activity, maxQuantity, filterByTs, callback);
        } else {
            LogUtil.e(TAG, "Query Global Rank List failed: Platform \""
                    + platform + "\" not found");
        }
    }

    /**
     * UI variant of the global rank list. It takes no filterByTs flag and reports an Integer to
     * the callback.
     */
    public static void queryGlobalRankListUI(Activity activity, @Nullable String platform,
                                             int maxQuantity, WACallback<Integer> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, KEY_MODULE_SOCIAL);
        if (social != null) {
            social.queryGlobalRankListUI(activity, maxQuantity, callback);
        } else {
            LogUtil.e(TAG, "Query Global Rank List UI failed: Platform \""
                    + platform + "\" not found");
        }
    }

    /**
     * Unlike the other methods, this broadcasts to every registered social component rather than
     * one chosen platform, passing each the same activity and intent.
     */
    public static void entryShareInit(Activity activity, Intent intent) {
        Map<String, WAComponent> components =
                WASdkProperties.getInstance().getComponentsByModule(KEY_MODULE_SOCIAL);
        for (WAComponent com : components.values()) {
            // Each component is recreated from its own plaf and module rather than from
            // KEY_MODULE_SOCIAL, so the lookup uses exactly what was registered.
            WAISocial social = (WAISocial) WAComponentFactory.createComponent(com.getPlaf(), com.getModule());
            // Components the factory cannot create are skipped silently, and the remaining ones
            // still receive the intent; nothing is logged or reported.
            if (social != null) {
                social.entryShareInit(activity, intent);
            }
        }
    }
}
