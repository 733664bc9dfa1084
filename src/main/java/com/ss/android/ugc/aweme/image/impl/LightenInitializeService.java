/*
 * Declares LightenInitializeService as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.image.impl;

public final class LightenInitializeService {
}
