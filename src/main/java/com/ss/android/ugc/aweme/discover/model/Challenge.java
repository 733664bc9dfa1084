package com.ss.android.ugc.aweme.discover.model;

import java.io.Serializable;

/**
 * A challenge (hashtag) a music is bound to ("challenge"): no reader looks inside it.
 */
public class Challenge implements Serializable {
}
