package com.ss.android.ugc.skylight.inbox.lynx;

/**
 * Declares an empty final class with no fields or methods.
 */
public final class InboxSkylightXElementRegisterService {
}
