/*
 * An empty final class; it holds no state and defines no methods.
 */
package com.ss.android.ugc.aweme.api.component.mask.service;

public final class MaskStyleServiceImpl {
}
