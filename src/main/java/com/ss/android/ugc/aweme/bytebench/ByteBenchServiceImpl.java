package com.ss.android.ugc.aweme.bytebench;

public final class ByteBenchServiceImpl {
}
