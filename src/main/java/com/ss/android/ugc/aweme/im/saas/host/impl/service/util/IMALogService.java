package com.ss.android.ugc.aweme.im.saas.host.impl.service.util;

public final class IMALogService {
}
