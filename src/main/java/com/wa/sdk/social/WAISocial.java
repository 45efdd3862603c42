/*
 * Declares as abstract methods the social operations that a platform's social component must
 * implement. These cover sharing, invites and requests, friend lists, gifts, game sign-in and
 * achievements, groups, scores and rankings, and entry-share setup. Each operation reports through
 * a WACallback typed with its result model. The exceptions are displayAchievement(Activity),
 * openGroupPage and entryShareInit, which take no callback.
 */
package com.wa.sdk.social;

import android.app.Activity;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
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

/**
 * Base class for the social component of a platform, created through WAComponentFactory under
 * module "SOC". WASocialProxy forwards each of its calls to one of these methods.
 */
public abstract class WAISocial {
    public abstract void share(Activity activity, WAShareContent content, boolean displayShareDialog, String extra, WACallback<WAShareResult> callback);

    /**
     * appInvite, like the invite record and reward calls below, reports a plain WAResult rather
     * than a result model of its own.
     */
    public abstract void appInvite(Activity activity, String destination, String preview, WACallback<WAResult> callback);

    /**
     * size is a long, unlike the int counts that the ranking queries take.
     */
    public abstract void queryInvitableFriends(Activity activity, long size, WACallback<WAFriendsResult> callback);

    /**
     * This longer sendRequest form adds filter, data and a suggests list; the shorter form below
     * has only title and message, and both end with extra.
     */
    public abstract void sendRequest(Activity activity, String title, String message, String filter, String data, List<String> suggests, WACallback<WARequestSendResult> callback, String extra);

    public abstract void sendRequest(Activity activity, String title, String message, WACallback<WARequestSendResult> callback, String extra);

    /**
     * gameInvite takes its invitees as a List, while createInviteRecord takes player ids as any
     * Collection.
     */
    public abstract void gameInvite(Activity activity, String title, String destination, List<String> invitees, WACallback<WAInviteResult> callback);

    public abstract void createInviteRecord(String recordId, Collection<String> playerIds, WACallback<WAResult> callback);

    public abstract void inviteInstallReward(Activity activity, WACallback<WAResult> callback);

    /**
     * inviteEventReward and createInviteRecord take no Activity argument.
     */
    public abstract void inviteEventReward(String eventId, WACallback<WAResult> callback);

    public abstract void queryFriends(Activity activity, WACallback<WAFriendsResult> callback);

    public abstract void queryFBGraphObjects(Activity activity, String graphPath, WACallback<WAFBGraphObjectResult> callback);

    /**
     * fbSendGift and fbAskForGift share one parameter list and differ only in name.
     */
    public abstract void fbSendGift(Activity activity, String extra, String giftId, String message, List<String> recipientUid, WACallback<WAGiftingResult> callback);

    public abstract void fbAskForGift(Activity activity, String extra, String giftId, String message, List<String> recipientUid, WACallback<WAGiftingResult> callback);

    /**
     * The two gift queries take only the activity, and both answer with a WAFBGameRequestResult.
     */
    public abstract void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> callback);

    public abstract void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> callback);

    public abstract void fbDeleteRequest(Activity activity, String requestId, WACallback<WAResult> callback);

    /**
     * signInGame and getPlayerInfo both answer with a WAPlayer, while isGameSignedIn answers with
     * a plain WAResult.
     */
    public abstract void signInGame(Activity activity, WACallback<WAPlayer> callback);

    public abstract void getPlayerInfo(Activity activity, WACallback<WAPlayer> callback);

    public abstract void isGameSignedIn(Activity activity, WACallback<WAResult> callback);

    public abstract void unlockAchievement(Activity activity, String achievementId, WACallback<WAUpdateAchievementResult> callback);

    /**
     * increaseAchievement takes a score and setStepsAchievement a step count; all four achievement
     * updates answer with WAUpdateAchievementResult.
     */
    public abstract void increaseAchievement(Activity activity, String achievementId, int score, WACallback<WAUpdateAchievementResult> callback);

    public abstract void setStepsAchievement(Activity activity, String achievementId, int steps, WACallback<WAUpdateAchievementResult> callback);

    public abstract void revealAchievement(Activity activity, String achievementId, WACallback<WAUpdateAchievementResult> callback);

    public abstract void loadAchievements(Activity activity, boolean forceReload, WACallback<WALoadAchievementResult> callback);

    /**
     * displayAchievement comes in two forms: one without a callback and one with a WAResult
     * callback.
     */
    public abstract void displayAchievement(Activity activity);

    public abstract void displayAchievement(Activity activity, WACallback<WAResult> callback);

    /**
     * getGroupByGid takes an array of gids, and the three group queries answer with WAGroupResult.
     */
    public abstract void getGroupByGid(Activity activity, String[] gids, String extra, WACallback<WAGroupResult> callback);

    public abstract void getCurrentAppLinkedGroup(Activity activity, String extra, WACallback<WAGroupResult> callback);

    public abstract void getCurrentUserGroup(Activity activity, String extra, WACallback<WAGroupResult> callback);

    /**
     * Answers with a Boolean rather than a result model.
     */
    public abstract void isCurrentUserGroupMember(Activity activity, String gid, String userId, WACallback<Boolean> callback);

    public abstract void joinGroup(Activity activity, String groupId, String inviteCode, WACallback<WAResult> callback);

    /**
     * openGroupPage takes no callback, so callers get no outcome from it.
     */
    public abstract void openGroupPage(Activity activity, String groupId, String extra);

    /**
     * queryInitInfoIntent and queryUserDetail answer with a plain String.
     */
    public abstract void queryInitInfoIntent(Activity activity, WACallback<String> callback);

    public abstract void queryUserDetail(Activity activity, String uid, WACallback<String> callback);

    public abstract void inviteFriendUI(Activity activity, String message, WACallback<WARequestSendResult> callback);

    /**
     * uploadScore answers with an Integer, as queryGlobalRankListUI does.
     */
    public abstract void uploadScore(Activity activity, int point, String extra, WACallback<Integer> callback);

    /**
     * The two rank queries share maxQuantity and filterByTs, and the UI form below drops
     * filterByTs.
     */
    public abstract void queryRankFriend(Activity activity, int maxQuantity, boolean filterByTs, WACallback<WARankResult> callback);

    public abstract void queryGlobalRankList(Activity activity, int maxQuantity, boolean filterByTs, WACallback<WARankResult> callback);

    public abstract void queryGlobalRankListUI(Activity activity, int maxQuantity, WACallback<Integer> callback);

    /**
     * MainActivity.onCreate passes its launch intent here through WASocialProxy.entryShareInit, so
     * an implementation sees the intent the activity started with.
     */
    public abstract void entryShareInit(Activity activity, Intent intent);
}
