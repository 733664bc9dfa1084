package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/**
 * The realtime first-frame config ("realtime_fcp_config") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class RealtimeFcpConfig implements Serializable {
}
