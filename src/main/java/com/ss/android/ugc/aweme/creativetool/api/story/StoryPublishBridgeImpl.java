/*
 * Declares a final class with no fields or methods of its own.
 */
package com.ss.android.ugc.aweme.creativetool.api.story;

public final class StoryPublishBridgeImpl {
}
