/*
 * Stand-in for the social network service, the FACEBOOK/SOC component. Each call succeeds through
 * its callback with a result of the declared type and a message naming the call and its main input;
 * a call without a callback writes that message to the log. Joined groups are remembered.
 */
package com.wa.sdk.facebook.social;

import android.app.Activity;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.social.WAISocial;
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

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FacebookSocial extends WAISocial {
    public static final String TAG = "WA_FACEBOOK";

    private final Set<String> joinedGroups = new HashSet<>();
    /** The intent that started the app, from entryShareInit. */
    private Intent initIntent;

    /**
     * Every call here succeeds at once with code 200 and a new empty result object, so a callback
     * never gets an error or a cancel. Without a callback, the message only goes to the log under
     * WA_FACEBOOK. The real service answers from Facebook and the network, so its calls can fail.
     */
    private static <T> void answer(WACallback<T> callback, String message, T result) {
        if (callback != null) {
            callback.onSuccess(200, message, result);
        } else {
            LogUtil.i(TAG, message);
        }
    }

    @Override
    public void share(Activity activity, WAShareContent content, boolean displayShareDialog, String extra, WACallback<WAShareResult> callback) {
        answer(callback, "share: " + content.getLink(), new WAShareResult());
    }

    @Override
    public void appInvite(Activity activity, String destination, String preview, WACallback<WAResult> callback) {
        answer(callback, "appInvite: " + destination, new WAResult());
    }

    @Override
    public void queryInvitableFriends(Activity activity, long size, WACallback<WAFriendsResult> callback) {
        answer(callback, "queryInvitableFriends: " + size, new WAFriendsResult());
    }

    @Override
    public void sendRequest(Activity activity, String title, String message, String filter, String data, List<String> suggests, WACallback<WARequestSendResult> callback, String extra) {
        answer(callback, "sendRequest: " + message, new WARequestSendResult());
    }

    @Override
    public void sendRequest(Activity activity, String title, String message, WACallback<WARequestSendResult> callback, String extra) {
        sendRequest(activity, title, message, null, null, null, callback, extra);
    }

    @Override
    public void gameInvite(Activity activity, String title, String destination, List<String> invitees, WACallback<WAInviteResult> callback) {
        answer(callback, "gameInvite: " + title, new WAInviteResult());
    }

    @Override
    public void createInviteRecord(String recordId, Collection<String> playerIds, WACallback<WAResult> callback) {
        answer(callback, "createInviteRecord: " + recordId, new WAResult());
    }

    @Override
    public void inviteInstallReward(Activity activity, WACallback<WAResult> callback) {
        answer(callback, "inviteInstallReward", new WAResult());
    }

    @Override
    public void inviteEventReward(String eventId, WACallback<WAResult> callback) {
        answer(callback, "inviteEventReward: " + eventId, new WAResult());
    }

    @Override
    public void queryFriends(Activity activity, WACallback<WAFriendsResult> callback) {
        answer(callback, "queryFriends", new WAFriendsResult());
    }

    @Override
    public void queryFBGraphObjects(Activity activity, String graphPath, WACallback<WAFBGraphObjectResult> callback) {
        answer(callback, "queryFBGraphObjects: " + graphPath, new WAFBGraphObjectResult());
    }

    @Override
    public void fbSendGift(Activity activity, String extra, String giftId, String message, List<String> recipientUid, WACallback<WAGiftingResult> callback) {
        answer(callback, "fbSendGift: " + giftId, new WAGiftingResult());
    }

    @Override
    public void fbAskForGift(Activity activity, String extra, String giftId, String message, List<String> recipientUid, WACallback<WAGiftingResult> callback) {
        answer(callback, "fbAskForGift: " + giftId, new WAGiftingResult());
    }

    @Override
    public void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> callback) {
        answer(callback, "fbQueryReceivedGifts", new WAFBGameRequestResult());
    }

    @Override
    public void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> callback) {
        answer(callback, "fbQueryAskForGiftRequests", new WAFBGameRequestResult());
    }

    @Override
    public void fbDeleteRequest(Activity activity, String requestId, WACallback<WAResult> callback) {
        answer(callback, "fbDeleteRequest: " + requestId, new WAResult());
    }

    @Override
    public void signInGame(Activity activity, WACallback<WAPlayer> callback) {
        answer(callback, "signInGame", new WAPlayer());
    }

    @Override
    public void getPlayerInfo(Activity activity, WACallback<WAPlayer> callback) {
        answer(callback, "getPlayerInfo", new WAPlayer());
    }

    @Override
    public void isGameSignedIn(Activity activity, WACallback<WAResult> callback) {
        answer(callback, "isGameSignedIn", new WAResult());
    }

    @Override
    public void unlockAchievement(Activity activity, String achievementId, WACallback<WAUpdateAchievementResult> callback) {
        answer(callback, "unlockAchievement: " + achievementId, new WAUpdateAchievementResult());
    }

    @Override
    public void increaseAchievement(Activity activity, String achievementId, int score, WACallback<WAUpdateAchievementResult> callback) {
        answer(callback, "increaseAchievement: " + achievementId + " by " + score, new WAUpdateAchievementResult());
    }

    @Override
    public void setStepsAchievement(Activity activity, String achievementId, int steps, WACallback<WAUpdateAchievementResult> callback) {
        answer(callback, "setStepsAchievement: " + achievementId + " to " + steps, new WAUpdateAchievementResult());
    }

    @Override
    public void revealAchievement(Activity activity, String achievementId, WACallback<WAUpdateAchievementResult> callback) {
        answer(callback, "revealAchievement: " + achievementId, new WAUpdateAchievementResult());
    }

    @Override
    public void loadAchievements(Activity activity, boolean forceReload, WACallback<WALoadAchievementResult> callback) {
        answer(callback, "loadAchievements: forceReload " + forceReload, new WALoadAchievementResult());
    }

    @Override
    public void displayAchievement(Activity activity) {
        displayAchievement(activity, null);
    }

    @Override
    public void displayAchievement(Activity activity, WACallback<WAResult> callback) {
        answer(callback, "displayAchievement", new WAResult());
    }

    @Override
    public void getGroupByGid(Activity activity, String[] gids, String extra, WACallback<WAGroupResult> callback) {
        answer(callback, "getGroupByGid: " + Arrays.toString(gids), new WAGroupResult());
    }

    @Override
    public void getCurrentAppLinkedGroup(Activity activity, String extra, WACallback<WAGroupResult> callback) {
        answer(callback, "getCurrentAppLinkedGroup", new WAGroupResult());
    }

    @Override
    public void getCurrentUserGroup(Activity activity, String extra, WACallback<WAGroupResult> callback) {
        answer(callback, "getCurrentUserGroup", new WAGroupResult());
    }

    @Override
    public void isCurrentUserGroupMember(Activity activity, String gid, String userId, WACallback<Boolean> callback) {
        // Membership is true only for a group id passed to joinGroup earlier in the same instance.
        // No group data is ever fetched.
        answer(callback, "isCurrentUserGroupMember: " + gid, joinedGroups.contains(gid));
    }

    @Override
    public void joinGroup(Activity activity, String groupId, String inviteCode, WACallback<WAResult> callback) {
        joinedGroups.add(groupId);
        answer(callback, "joinGroup: " + groupId, new WAResult());
    }

    @Override
    public void openGroupPage(Activity activity, String groupId, String extra) {
        answer(null, "openGroupPage: " + groupId, null);
    }

    /**
     * Answers with the URI of the intent that started the app.
     */
    @Override
    public void queryInitInfoIntent(Activity activity, WACallback<String> callback) {
        answer(callback, "queryInitInfoIntent", initIntent == null ? "" : initIntent.toUri(0));
    }

    @Override
    public void queryUserDetail(Activity activity, String uid, WACallback<String> callback) {
        answer(callback, "queryUserDetail: " + uid, uid);
    }

    @Override
    public void inviteFriendUI(Activity activity, String message, WACallback<WARequestSendResult> callback) {
        answer(callback, "inviteFriendUI: " + message, new WARequestSendResult());
    }

    @Override
    public void uploadScore(Activity activity, int point, String extra, WACallback<Integer> callback) {
        answer(callback, "uploadScore: " + point, point);
    }

    @Override
    public void queryRankFriend(Activity activity, int maxQuantity, boolean filterByTs, WACallback<WARankResult> callback) {
        answer(callback, "queryRankFriend: " + maxQuantity, new WARankResult());
    }

    @Override
    public void queryGlobalRankList(Activity activity, int maxQuantity, boolean filterByTs, WACallback<WARankResult> callback) {
        answer(callback, "queryGlobalRankList: " + maxQuantity, new WARankResult());
    }

    @Override
    public void queryGlobalRankListUI(Activity activity, int maxQuantity, WACallback<Integer> callback) {
        answer(callback, "queryGlobalRankListUI: " + maxQuantity, maxQuantity);
    }

    @Override
    public void entryShareInit(Activity activity, Intent intent) {
        initIntent = intent;
        answer(null, "entryShareInit: " + intent, null);
    }
}
