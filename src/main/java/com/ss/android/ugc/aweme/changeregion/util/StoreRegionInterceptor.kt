package com.ss.android.ugc.aweme.changeregion.util

/** The change-region service's interceptor for the store region; callers only hand it on. */
object StoreRegionInterceptor
