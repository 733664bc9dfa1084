package com.ss.android.ugc.tiktok.im.contact.selector;

/**
 * Declares an empty final class with no fields or methods.
 */
public final class ContactSelectorImpl {
}
