package app.core;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.aweme.discover.model.Challenge;

import java.util.List;

/**
 * The type of Aweme.challengeList ("cha_list"), for the StoryCollection reader.
 */
public final class ChallengeListTypeToken extends TypeToken<List<Challenge>> {
}
