/*
 * Turns game events coming from script into WA tracking events. emitEvent picks a method by event
 * name and reads that method's arguments from the JSONArray by position. Each method then works
 * inside one UI-thread Runnable. It first sets SDK-wide context where needed (server id, game user
 * id, nickname, level) and then calls WATrackProxy.trackEvent. That order lets the context be in
 * place before the event is tracked. The static methods record loading and login-SDK milestones
 * from any Activity, and each sets the server id to "1".
 */
package com.teldaria.chaojitaiqiudashi.google;

import android.app.Activity;
import android.util.Log;

import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.track.WATrackProxy;
import com.wa.sdk.track.model.WAEvent;

import org.json.JSONArray;
import org.json.JSONException;

public class WingEventSend {
    /**
     * Never changed in this class. It is re-applied before every user-bound event.
     */
    private String serverId = "1";
    private Activity activity;

    public WingEventSend(Activity activity) {
        this.activity = activity;
    }

    /**
     * Names that match no branch are silently ignored. Argument positions by event: userImport
     * [isFirstEnter, nickname]; goldUpdate [change, coins, diamond]; user_info_update [vipLevel,
     * nickname]; levelAddEvent and self_lv_x [level]; createRoleEvent and ghw_login_day2
     * [nickname]; purchaseComplete [itemName, price, itemAmount].
     */
    public void emitEvent(String eventName, String s_user_id, JSONArray data) {
        try {
            if (eventName.equals("userImport")) {
                firstEnterEvent(s_user_id, data.getString(0), data.getString(1));
            } else if (eventName.equals("goldUpdate")) {
                goldUpdate(s_user_id, data.getInt(0), data.getInt(1), data.getInt(2));
            } else if (eventName.equals("user_info_update")) {
                userInfoUpdate(s_user_id, data.getInt(0), data.getString(1));
            } else if (eventName.equals("purchaseClickEvent")) {
                purchaseClick();
            } else if (eventName.equals("levelAddEvent")) {
                levelAdd(data.getInt(0));
            } else if (eventName.equals("self_lv_x")) {
                lv_x(data.getInt(0));
            } else if (eventName.equals("createRoleEvent")) {
                create(s_user_id, data.getString(0));
            } else if (eventName.equals("tutorial_completedEvent")) {
                tutorial_completed();
            } else if (eventName.equals("purchaseComplete")) {
                // Price is read from index 1 and amount from index 2, the reverse of the method's
                // parameter order. For example, ["gem", 4990000, 3] gives itemName "gem",
                // itemAmount 3 and price 4990000.
                purchaseComplete(data.getString(0), data.getInt(2), (float) data.getDouble(1));
            } else if (eventName.equals("ghw_login_day2")) {
                ghw_login_day2(s_user_id, data.getString(0));
            }
        } catch (JSONException e) {
            // A missing or mistyped entry surfaces to the caller as an unchecked exception, and no
            // event is tracked.
            throw new RuntimeException(e);
        }
    }

    /**
     * isFirstEnter arrives as text. Only the exact string "true" maps to 1; anything else,
     * including "TRUE", maps to 0.
     */
    public void firstEnterEvent(final String s_user_id, final String isFirstEnter, final String nickname) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WACoreProxy.setServerId(serverId);
                WACoreProxy.setGameUserId(s_user_id);
                WACoreProxy.setNickname(nickname);

                Log.i("WingEventSend", "serverId:" + serverId + "   userId:" + s_user_id + "  isFirstEnter:" + isFirstEnter + "   nickName:" + nickname);

                WAEvent event = new WAEvent.Builder().setDefaultEventName("ghw_user_import").addDefaultEventValue(
                    "isFirstEnter",
                    isFirstEnter.equals("true") ? 1 : 0).build();
                WATrackProxy.trackEvent(activity, event);
            }
        });
    }

    /**
     * Besides the nickname and vip level, the event always carries status 1 and roleType "1" (a
     * string, not a number).
     */
    public void userInfoUpdate(final String s_user_id, final int vipLevel, final String nickName) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WACoreProxy.setServerId(serverId);
                WACoreProxy.setGameUserId(s_user_id);
                WACoreProxy.setNickname(nickName);

                WAEvent event = new WAEvent.Builder().setDefaultEventName("ghw_user_info_update").addDefaultEventValue(
                    "nickname",
                    nickName).addDefaultEventValue("vip", vipLevel).addDefaultEventValue("status", 1).addDefaultEventValue(
                    "roleType",
                    "1").build();
                WATrackProxy.trackEvent(activity, event);
            }
        });
    }

    /**
     * Field mapping: coins goes to gameGold, change goes to amount, and diamond goes to score. No
     * nickname is set here.
     */
    public void goldUpdate(final String s_user_id, final int change, final int coins, final int diamond) {

        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WACoreProxy.setServerId(serverId);
                WACoreProxy.setGameUserId(s_user_id);
                WAEvent event = new WAEvent.Builder().setDefaultEventName("ghw_gold_update").addDefaultEventValue(
                    "gameGold",
                    coins).addDefaultEventValue("amount", change).addDefaultEventValue("score", diamond).build();
                WATrackProxy.trackEvent(activity, event);
            }
        });
    }

    public void purchaseClick() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WAEvent event = new WAEvent.Builder().setDefaultEventName("ghw_initiated_purchase").build();
                WATrackProxy.trackEvent(activity, event);
            }
        });
    }

    /**
     * The price is divided by 1,000,000 before tracking, so 4990000 becomes 4.99. As a float the
     * result can carry small rounding error.
     */
    public void purchaseComplete(final String itemName, final int itemAmount, final float price) {

        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WAEvent event = new WAEvent.Builder().setDefaultEventName("ghw_purchase").addDefaultEventValue(
                    "itemName",
                    itemName).addDefaultEventValue("itemAmount", itemAmount).addDefaultEventValue(
                    "price",
                    price / 1000000f).build();
                WATrackProxy.trackEvent(activity, event);
            }
        });
    }

    /**
     * Only the SDK level is updated; the tracked event itself carries no values.
     */
    public void levelAdd(final int level) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WACoreProxy.setLevel(level);

                WAEvent event = new WAEvent.Builder().setDefaultEventName("ghw_level_achieved").build();
                WATrackProxy.trackEvent(activity, event);
            }
        });
    }

    /**
     * A new role resets the SDK level to 1. registerTime is the device clock in epoch milliseconds
     * when the Runnable runs, not when emitEvent was called.
     */
    public void create(final String s_user_id, final String nickName) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WACoreProxy.setServerId(serverId);
                WACoreProxy.setGameUserId(s_user_id);
                WACoreProxy.setLevel(1);

                WAEvent event = new WAEvent.Builder().setDefaultEventName("ghw_user_create").addDefaultEventValue(
                    "nickname",
                    nickName).addDefaultEventValue("registerTime", System.currentTimeMillis()).build();
                WATrackProxy.trackEvent(activity, event);
            }
        });
    }

    public void tutorial_completed() {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WAEvent event = new WAEvent.Builder().setDefaultEventName("tutorial_completed").build();
                WATrackProxy.trackEvent(activity, event);
            }
        });
    }

    /**
     * The event name is built from the level, so level 10 is tracked as "lv_10".
     */
    public void lv_x(final int level) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WAEvent event = new WAEvent.Builder().setDefaultEventName("lv_" + level).build();
                WATrackProxy.trackEvent(activity, event);
            }
        });
    }

    public void ghw_login_day2(final String s_user_id, final String nickName) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WACoreProxy.setServerId(serverId);
                WACoreProxy.setGameUserId(s_user_id);
                WACoreProxy.setNickname(nickName);

                WAEvent event = new WAEvent.Builder().setDefaultEventName("ghw_login_day2").setDefaultValue(1.0f).build();
                WATrackProxy.trackEvent(activity, event);
            }
        });
    }

    /**
     * Static so it can be called with any Activity, without an instance. Like the other static
     * milestones, it sets the server id to "1" but no user id, and tracks a default value of 1.0.
     */
    public static void ghw_egretLoadBaseComplte(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WACoreProxy.setServerId("1");

                WAEvent event = new WAEvent.Builder().setDefaultEventName("ghw_egretLoadBaseComplte").setDefaultValue(1.0f).build();
                WATrackProxy.trackEvent(activity, event);

            }
        });
    }

    public static void ghw_active(Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WACoreProxy.setServerId("1");

                WAEvent event = new WAEvent.Builder().setDefaultEventName("ghw_active").setDefaultValue(1.0f).build();
                WATrackProxy.trackEvent(activity, event);
            }
        });
    }

    public static void ghw_checkUpdateComplte(Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WACoreProxy.setServerId("1");

                WAEvent event = new WAEvent.Builder().setDefaultEventName("ghw_checkUpdateComplte").setDefaultValue(1.0f).build();
                WATrackProxy.trackEvent(activity, event);
            }
        });
    }

    public static void ghw_loadEgretComplte(Activity activity) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WACoreProxy.setServerId("1");

                WAEvent event = new WAEvent.Builder().setDefaultEventName("ghw_loadEgretComplte").setDefaultValue(
                    1.0f).build();
                WATrackProxy.trackEvent(activity, event);
            }
        });
    }

    public static void ghw_startGetLoginSdk(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WACoreProxy.setServerId("1");

                WAEvent event = new WAEvent.Builder().setDefaultEventName("ghw_startGetLoginSdk").setDefaultValue(1.0f).build();
                WATrackProxy.trackEvent(activity, event);
            }
        });

    }

    public static void ghw_startGetLoginSdkFail(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WACoreProxy.setServerId("1");

                WAEvent event = new WAEvent.Builder().setDefaultEventName("ghw_startGetLoginSdkFail").setDefaultValue(
                    1.0f).build();
                WATrackProxy.trackEvent(activity, event);
            }
        });

    }

    public static void ghw_startGetLoginSdkSuccess(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WACoreProxy.setServerId("1");

                WAEvent event = new WAEvent.Builder().setDefaultEventName("ghw_startGetLoginSdkSuccess").setDefaultValue(
                    1.0f).build();
                WATrackProxy.trackEvent(activity, event);
            }
        });
    }
}
