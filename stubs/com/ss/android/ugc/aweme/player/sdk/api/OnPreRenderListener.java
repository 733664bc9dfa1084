// Stand-in for the player SDK's pre-render listener contract: told when a video was rendered ahead of play (no engine here pre-renders).
package com.ss.android.ugc.aweme.player.sdk.api;

public interface OnPreRenderListener {
}
