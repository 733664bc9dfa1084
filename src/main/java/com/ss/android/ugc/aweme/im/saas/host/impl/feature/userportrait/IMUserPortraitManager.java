package com.ss.android.ugc.aweme.im.saas.host.impl.feature.userportrait;

public final class IMUserPortraitManager {
}
