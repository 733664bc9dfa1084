/*
 * An empty final class that declares no members.
 */
package com.ss.android.ugc.aweme.story.util;

public final class StoryHomepageServiceImpl {
}
