package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/**
 * The AI chat editor info ("ai_chat_meta") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class AiChatEditorInfo implements Serializable {
}
