/*
 * An empty final class that declares no fields or methods.
 */
package com.ss.android.ugc.aweme;

public final class AdSceneServiceImpl {
}
