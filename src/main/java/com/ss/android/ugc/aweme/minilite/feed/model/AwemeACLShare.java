package com.ss.android.ugc.aweme.minilite.feed.model;

import java.io.Serializable;

/**
 * The share permissions (ACL) of a feed item, "aweme_acl": no reader looks inside it.
 */
public class AwemeACLShare implements Serializable {
}
