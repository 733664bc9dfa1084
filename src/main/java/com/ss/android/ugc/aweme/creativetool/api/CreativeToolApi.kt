/*
 * Declares one method and a static registry lookup, callable from Java as CreativeToolApi.get.
 */
package com.ss.android.ugc.aweme.creativetool.api

import X.ServiceRegistry

/**
 * The creation tools' service (CreativeToolImpl). Only what the callers in the build use is
 * declared: init().
 */
interface CreativeToolApi {
    fun init()

    companion object {
        // The result is nullable, so callers must check it before calling init().
        @JvmStatic
        fun get(allowCache: Boolean): CreativeToolApi? =
            ServiceRegistry.getService(CreativeToolApi::class.java, allowCache)
    }
}
