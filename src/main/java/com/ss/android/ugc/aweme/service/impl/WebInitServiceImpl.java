/*
 * An empty final class; it declares no fields and no methods.
 */
package com.ss.android.ugc.aweme.service.impl;

public final class WebInitServiceImpl {
}
