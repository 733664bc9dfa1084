/*
 * A final class with no fields or methods; its instances carry no state.
 */
package com.ss.android.ugc.aweme.minidrama.dnu;

public final class MiniDramaDNUServiceImpl {
}
