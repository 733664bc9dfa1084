package com.ss.android.ugc.aweme.net.impl;

public final class InterceptorProviderImpl {
}
