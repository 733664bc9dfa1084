/*
 * Final class implementing IIMRouterService, which declares no methods, so it adds none.
 */
package com.ss.android.ugc.aweme.im.service;

public final class IMRouterServiceImpl implements IIMRouterService {
}
