package com.ss.android.ugc.aweme.creativetool.model;

import java.io.Serializable;

/**
 * A challenge (hashtag) of the creation flow, as the challenge suggestion API lists it
 * (SearchSugChallengeResult.items). No member of it is read by the files in the build.
 */
public class AVChallenge implements Serializable {
}
