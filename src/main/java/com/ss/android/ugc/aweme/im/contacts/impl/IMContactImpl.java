/*
 * Declares an empty final class, whose only constructor is implicit.
 */
package com.ss.android.ugc.aweme.im.contacts.impl;

public final class IMContactImpl {
}
