package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/**
 * The minor-risk notice ("minor_risk") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class AwemeMinorRisk implements Serializable {
}
