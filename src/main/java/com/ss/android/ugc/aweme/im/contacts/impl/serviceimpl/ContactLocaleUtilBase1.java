/*
 * A final class that holds no state and offers no methods.
 */
package com.ss.android.ugc.aweme.im.contacts.impl.serviceimpl;

public final class ContactLocaleUtilBase1 {
}
