package com.ss.android.ugc.aweme.minilite.feed.model;

import java.io.Serializable;

/**
 * The commerce info of a feed item, "commerce_info": no reader looks inside it.
 */
public class CommerceInfo implements Serializable {
}
