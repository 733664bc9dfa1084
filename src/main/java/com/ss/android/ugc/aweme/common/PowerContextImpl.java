package com.ss.android.ugc.aweme.common;

public final class PowerContextImpl {
}
