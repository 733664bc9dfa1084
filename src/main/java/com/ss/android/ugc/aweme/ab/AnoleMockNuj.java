/*
 * A final class with no fields or methods, so it carries no behaviour or state.
 */
package com.ss.android.ugc.aweme.ab;

public final class AnoleMockNuj {
}
