/*
 * Declares the final class IMVideoStackServiceImpl with no fields or methods.
 */
package com.ss.android.ugc.aweme.service;

public final class IMVideoStackServiceImpl {
}
