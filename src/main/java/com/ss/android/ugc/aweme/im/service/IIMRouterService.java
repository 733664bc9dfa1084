package com.ss.android.ugc.aweme.im.service;

/**
 * The IM module's router service, handed out by IMServiceImpl.getRouterService.
 */
public interface IIMRouterService {
}
