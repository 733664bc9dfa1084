/*
 * An empty final class with no members; it cannot be subclassed.
 */
package com.ss.android.ugc.tiktok.pns.privacy.setting.impl;

public final class AgeGradServiceImpl {
}
