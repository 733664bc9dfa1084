/*
 * Declares TTPumbaaFieldDefineProvider as a final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.launcher.task;

public final class TTPumbaaFieldDefineProvider {
}
