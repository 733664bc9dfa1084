package com.ss.android.ugc.tiktok.im.contact.selector.impl.event;

/**
 * An empty final class that keeps no state and has no methods.
 */
public final class ContactSelectorMetricHelper {
}
