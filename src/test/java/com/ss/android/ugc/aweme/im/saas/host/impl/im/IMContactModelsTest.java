/*
 * Parses IM contact and notice JSON with plain Gson into the model classes. It checks what their
 * fields and getters return, including defaults when keys are missing. It also covers BlockInfo's
 * equality, hash and text form. Finally, it checks that IMALogService writes through
 * android.util.Log, so ShadowLog records the level, tag and message.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.util.Log;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.im.saas.host.api.im.model.NoticeAckPayload;
import com.ss.android.ugc.aweme.im.saas.host.impl.im.contact.model.BlockInfo;
import com.ss.android.ugc.aweme.im.saas.host.impl.im.contact.model.IMUserBaseInfo;
import com.ss.android.ugc.aweme.im.saas.host.impl.im.contact.model.UserProfileResponse;
import com.ss.android.ugc.aweme.im.saas.host.impl.im.utils.IMALogService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMContactModelsTest {
    private final Gson gson = new Gson();

    @Test
    public void userProfileResponseReadsNestedUsersAndAvatar() {
        // The first user has a full profile nested under im_user_profile; the second is an empty
        // object.
        UserProfileResponse response = gson.fromJson("{\"status_code\":0,\"users\":[{\"im_user_profile\":"
                + "{\"user_id\":7,\"nick_name\":\"amy\",\"avatars\":{\"avatar_small\":{\"uri\":\"a/1\"}},"
                + "\"block_info\":{\"block\":true,\"blocked_by\":false}}},{}]}", UserProfileResponse.class);
        IMUserBaseInfo info = response.getUsers().get(0).getImUserBaseInfo();
        assertEquals(7L, info.userId);
        assertEquals("amy", info.getDisplayName());
        assertEquals("a/1", info.getDisplayAvatar().uri);
        assertEquals(new BlockInfo(true, false), info.blockInfo);
        // The JSON has no follow status, yet it reads as 0, so the model supplies that default.
        assertEquals(Integer.valueOf(0), info.followStatus);
        // An empty user object has no profile, so the getter returns null.
        assertNull(response.getUsers().get(1).getImUserBaseInfo());
    }

    @Test
    public void missingAvatarsReadAsNoAvatarAndNickNameIsNotReplaced() {
        // The JSON has no avatars key at all.
        IMUserBaseInfo info = gson.fromJson("{\"nick_name\":\"bo\"}", IMUserBaseInfo.class);
        // avatars is still non-null while the display avatar is null, so the getter looks inside
        // the avatars object rather than at the field alone.
        assertNull(info.getDisplayAvatar());
        assertNotNull(info.avatars);
        // setNickName does not replace the nick name that came from the JSON.
        info.setNickName("other");
        assertEquals("bo", info.getNickName());
    }

    @Test
    public void blockInfoComparesBothFlags() {
        // Equal flags give equal hashes. Swapped flags are not equal, so the order of the two
        // flags matters.
        assertEquals(new BlockInfo(true, true).hashCode(), new BlockInfo(true, true).hashCode());
        assertNotEquals(new BlockInfo(true, false), new BlockInfo(false, true));
        // toString prints the two flags in constructor order after "BlockInfo:".
        assertEquals("BlockInfo:true,false", new BlockInfo(true, false).toString());
    }

    @Test
    public void noticeAckPayloadReadsAllThreeParts() {
        // All three sections sit at the top level of the payload JSON.
        NoticeAckPayload payload = gson.fromJson("{\"activity_status_switch\":1,\"group_rec_show_info\":{\"recom_id\":\"r9\"},"
                + "\"group_user_recommendation_report_ack\":{\"blocked_user_id\":[3,4]}}", NoticeAckPayload.class);
        assertEquals(Integer.valueOf(1), payload.activityStatusSwitch);
        assertEquals("r9", payload.groupRecShowInfo.recomId);
        // blocked_user_id is read into userIdList as Long values; the second entry is 4.
        assertEquals(Long.valueOf(4), payload.userRecommendationAck.userIdList.get(1));
    }

    @Test
    public void alogServicePassesLevelTagAndMessage() {
        new IMALogService().log(Log.WARN, "im_tag", "sync failed");
        // ShadowLog keeps logs by tag, so the first entry under this tag is this call.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("im_tag").get(0);
        assertEquals(Log.WARN, item.type);
        assertEquals("sync failed", item.msg);
    }
}
