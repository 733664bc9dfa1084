/*
 * Single-method hook interface whose implementers do their set-up in initLocalAnyDoor.
 */
package com.ss.android.ugc.aweme.minilite.localtest.api;

public interface ILocalAnyDoor {
	void initLocalAnyDoor();
}
