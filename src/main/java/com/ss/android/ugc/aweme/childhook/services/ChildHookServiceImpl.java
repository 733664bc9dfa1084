/*
 * A final class with nothing inside it; it behaves as a plain Object.
 */
package com.ss.android.ugc.aweme.childhook.services;

public final class ChildHookServiceImpl {
}
