/*
 * A final class with no fields or methods; only Java's implicit no-argument constructor exists,
 * and it cannot be subclassed.
 */
package com.ss.android.ugc.aweme.innerpush.service;

public final class InnerPushServiceImpl {
}
