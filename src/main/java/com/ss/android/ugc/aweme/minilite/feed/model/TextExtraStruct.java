package com.ss.android.ugc.aweme.minilite.feed.model;

import java.io.Serializable;

/**
 * One markup span of a ClientText; its parts are not read by the app.
 */
public class TextExtraStruct implements Serializable {
}
