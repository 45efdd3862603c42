/*
 * Tests that drive the social calls of WASocialProxy for one platform, "FACEBOOK", and then for a
 * platform that has no social component, "QQ". Each test feeds one Answers to all its calls. It
 * then compares the whole list of messages in answers.seen, in call order, against the expected
 * list, so a call that answers twice, out of turn or not at all fails the test. Calls that take no
 * callback are checked through the lines logged under a tag, read with logs(tag) from
 * GameTestCase.
 */
package com.wa.sdk.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teldaria.chaojitaiqiudashi.google.GameTestCase;
import com.wa.sdk.facebook.social.FacebookSocial;
import com.wa.sdk.social.model.WARequestSendResult;
import com.wa.sdk.social.model.WAShareContent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Each call goes through WASocialProxy to the social network stand-in, which answers with a message
 * naming the call and its main input.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class WASocialTest extends GameTestCase {
    // Platform key given to every call below that takes one; the fb-prefixed calls and
    // queryFBGraphObjects take none.
    private static final String FB = "FACEBOOK";
    private final List<String> friends = Arrays.asList("f1", "f2");
    // A single Answers serves a whole test, so its seen list grows with each answer; JUnit 4
    // builds a new test instance per test method, so no test sees another's messages.
    private final Answers answers = new Answers();

    @Test
    public void sharingAndInvites() {
        // Both share overloads, with and without the boolean, are expected to give the same
        // message for the same content.
        WAShareContent content = new WAShareContent("https://example.com/table");
        WASocialProxy.share(activity, FB, content, true, null, answers);
        WASocialProxy.share(activity, FB, content, null, answers);
        WASocialProxy.appInvite(activity, FB, "https://example.com/app", null, answers);
        WASocialProxy.gameInvite(activity, FB, "Play", "https://example.com/app", friends, answers);
        // The long and the short sendRequest overloads each add one message, naming the message
        // text.
        WASocialProxy.sendRequest(activity, FB, "Title", "Join me", null, "data", friends, answers, null);
        WASocialProxy.sendRequest(activity, FB, "Title", "Join again", answers, null);
        WASocialProxy.createInviteRecord(activity, FB, "rec-1", friends, answers);
        // createInviteRecord also has an overload without an activity; it is expected to answer
        // like the one with it.
        WASocialProxy.createInviteRecord(FB, "rec-2", friends, answers);
        WASocialProxy.inviteInstallReward(activity, FB, answers);
        WASocialProxy.inviteEventReward(activity, FB, "ev-1", answers);
        WASocialProxy.inviteEventReward(FB, "ev-2", answers);
        WASocialProxy.inviteFriendUI(activity, FB, "Come", answers);

        // Twelve calls, twelve messages.
        assertEquals(Arrays.asList("success 200 share: https://example.com/table", "success 200 share: https://example.com/table",
                "success 200 appInvite: https://example.com/app", "success 200 gameInvite: Play",
                "success 200 sendRequest: Join me", "success 200 sendRequest: Join again",
                "success 200 createInviteRecord: rec-1", "success 200 createInviteRecord: rec-2",
                "success 200 inviteInstallReward", "success 200 inviteEventReward: ev-1",
                "success 200 inviteEventReward: ev-2", "success 200 inviteFriendUI: Come"), answers.seen);
        // The last call was inviteFriendUI, so the result checked here is what that call handed
        // back.
        assertTrue(answers.result instanceof WARequestSendResult);
    }

    @Test
    public void friendsAndRequests() {
        WASocialProxy.queryFriends(activity, FB, answers);
        WASocialProxy.queryInvitableFriends(activity, FB, 25, answers);
        WASocialProxy.queryUserDetail(activity, FB, "uid-1", answers);
        // queryUserDetail is expected to hand back the user id it was asked about.
        assertEquals("uid-1", answers.result);
        WASocialProxy.queryInitInfoIntent(activity, FB, answers);
        // The result is also the assertion message, so a failure prints the intent text that
        // lacked "MainActivity".
        assertTrue((String) answers.result, ((String) answers.result).contains("MainActivity"));
        WASocialProxy.queryFBGraphObjects(activity, "me/friends", answers);
        // The gift calls take no platform; their second argument is null here.
        WASocialProxy.fbSendGift(activity, null, "gift-1", "For you", friends, answers);
        WASocialProxy.fbAskForGift(activity, null, "gift-2", "Please", friends, answers);
        WASocialProxy.fbQueryReceivedGifts(activity, answers);
        WASocialProxy.fbQueryAskForGiftRequests(activity, answers);
        WASocialProxy.fbDeleteRequest(activity, "req-1", answers);

        // Ten calls, ten messages.
        assertEquals(Arrays.asList("success 200 queryFriends", "success 200 queryInvitableFriends: 25",
                "success 200 queryUserDetail: uid-1", "success 200 queryInitInfoIntent",
                "success 200 queryFBGraphObjects: me/friends", "success 200 fbSendGift: gift-1",
                "success 200 fbAskForGift: gift-2", "success 200 fbQueryReceivedGifts",
                "success 200 fbQueryAskForGiftRequests", "success 200 fbDeleteRequest: req-1"), answers.seen);
    }

    @Test
    public void gameServices() {
        WASocialProxy.signInGame(activity, FB, answers);
        WASocialProxy.getPlayerInfo(activity, FB, answers);
        WASocialProxy.isGameSignedIn(activity, FB, answers);
        WASocialProxy.unlockAchievement(activity, FB, "ach-1", answers);
        WASocialProxy.increaseAchievement(activity, FB, "ach-2", 3, answers);
        WASocialProxy.setStepsAchievement(activity, FB, "ach-3", 5, answers);
        WASocialProxy.revealAchievement(activity, FB, "ach-4", answers);
        WASocialProxy.loadAchievements(activity, FB, true, answers);
        WASocialProxy.displayAchievement(activity, FB, answers);
        // This overload takes no callback, so the expected list below has nine messages for ten
        // calls. The log check after it shows that the call still reached the Facebook component.
        WASocialProxy.displayAchievement(activity, FB);

        assertEquals(Arrays.asList("success 200 signInGame", "success 200 getPlayerInfo", "success 200 isGameSignedIn",
                "success 200 unlockAchievement: ach-1", "success 200 increaseAchievement: ach-2 by 3",
                "success 200 setStepsAchievement: ach-3 to 5", "success 200 revealAchievement: ach-4",
                "success 200 loadAchievements: forceReload true", "success 200 displayAchievement"), answers.seen);
        assertTrue(logs(FacebookSocial.TAG).contains("displayAchievement"));
    }

    @Test
    public void groupsRememberTheJoinedGroup() {
        // The message is expected to show the id array in list form, "[grp-1, grp-2]".
        WASocialProxy.getGroupByGid(activity, FB, new String[] {"grp-1", "grp-2"}, null, answers);
        WASocialProxy.getCurrentAppLinkedGroup(activity, FB, null, answers);
        WASocialProxy.getCurrentUserGroup(activity, FB, null, answers);
        // The join is remembered: the membership check below is true for grp-1 and false for
        // grp-2, which was never joined.
        WASocialProxy.joinGroup(activity, FB, "grp-1", null, answers);
        WASocialProxy.isCurrentUserGroupMember(activity, FB, "grp-1", "me", answers);
        assertEquals(true, answers.result);
        WASocialProxy.isCurrentUserGroupMember(activity, FB, "grp-2", "me", answers);
        assertEquals(false, answers.result);
        // openGroupPage has no callback; it is checked only by its log line.
        WASocialProxy.openGroupPage(activity, FB, "grp-1", null);

        assertEquals(Arrays.asList("success 200 getGroupByGid: [grp-1, grp-2]", "success 200 getCurrentAppLinkedGroup",
                "success 200 getCurrentUserGroup", "success 200 joinGroup: grp-1",
                "success 200 isCurrentUserGroupMember: grp-1", "success 200 isCurrentUserGroupMember: grp-2"), answers.seen);
        assertTrue(logs(FacebookSocial.TAG).contains("openGroupPage: grp-1"));
    }

    @Test
    public void ranking() {
        WASocialProxy.uploadScore(activity, FB, 120, null, answers);
        // uploadScore is expected to hand back the score it was given.
        assertEquals(120, answers.result);
        WASocialProxy.queryRankFriend(activity, FB, 10, true, answers);
        WASocialProxy.queryGlobalRankList(activity, FB, 20, false, answers);
        WASocialProxy.queryGlobalRankListUI(activity, FB, 30, answers);

        assertEquals(Arrays.asList("success 200 uploadScore: 120", "success 200 queryRankFriend: 10",
                "success 200 queryGlobalRankList: 20", "success 200 queryGlobalRankListUI: 30"), answers.seen);
    }

    // Three calls but only two messages: the failed uploadScore gives no callback answer and is
    // only logged, under the "WA_INTERFACE_4.2.0" tag.
    @Test
    public void aPlatformWithoutSocialComponentAnswersAsTheProxySays() {
        WASocialProxy.share(activity, "QQ", new WAShareContent("https://example.com"), null, answers);
        WASocialProxy.isGameSignedIn(activity, "QQ", answers);
        WASocialProxy.uploadScore(activity, "QQ", 1, null, answers);

        // Both errors use code 400; the share error names the missing "SOC" module.
        assertEquals(Arrays.asList("error 400 Platform \"QQ\" not found module named \"SOC\"",
                "error 400 Display achievement failed: Platform \"QQ\" not found"), answers.seen);
        assertTrue(logs("WA_INTERFACE_4.2.0").contains("Upload Score failed: Platform \"QQ\" not found"));
    }
}
