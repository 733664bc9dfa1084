/*
 * Declares an empty final class that holds nothing and does nothing.
 */
package com.ss.android.ugc.aweme.bullet.impl;

public final class BulletServiceImpl {
}
