/*
 * Exposes the implementation's shared INSTANCE as an interface constant.
 */
package com.ss.android.ugc.aweme.util;

import common.MiniDramaETServiceImpl;

public interface MiniDramaETService {
    static final MiniDramaETServiceImpl instance = MiniDramaETServiceImpl.INSTANCE;
}
