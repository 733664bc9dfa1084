package com.ss.android.ugc.aweme.minilite.network.api;

import java.io.Serializable;

/**
 * Common base of the mini app's API responses.
 */
public class BaseResponse implements Serializable {
}
