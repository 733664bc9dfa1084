/*
 * An empty final class: it declares no fields or methods.
 */
package com.ss.android.ugc.aweme.dynamic.card;

public final class DynamicCardServiceImpl {
}
