/*
 * An empty final class; instances carry no state or behavior.
 */
package com.ss.android.ugc.aweme.businessImpl;

public final class MainBusinessBehavior {
}
