package com.ss.android.ugc.aweme.minilite.feed.model;

import java.io.Serializable;

/**
 * The AI-generated-content info of a feed item, "aigc_info": no reader looks inside it.
 */
public class AwemeAigcModel implements Serializable {
}
