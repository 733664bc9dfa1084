package core;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The type of User.canMessageFollowStatusList (can_message_follow_status_list), for the generated User reader.
 */
public final class FollowStatusListType extends TypeToken<List<Integer>> {
}
