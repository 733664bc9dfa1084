package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/**
 * The "extra" object of a full-app feed page: no reader looks inside it.
 */
public class Extra implements Serializable {
}
