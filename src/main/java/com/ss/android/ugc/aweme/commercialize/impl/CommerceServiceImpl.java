/*
 * An empty final class; instances hold no state.
 */
package com.ss.android.ugc.aweme.commercialize.impl;

public final class CommerceServiceImpl {
}
