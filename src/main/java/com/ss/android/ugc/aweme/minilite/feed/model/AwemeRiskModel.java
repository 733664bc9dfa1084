package com.ss.android.ugc.aweme.minilite.feed.model;

import java.io.Serializable;

/**
 * The risk notices of a feed item, "risk_infos": no reader looks inside it.
 */
public class AwemeRiskModel implements Serializable {
}
