/*
 * Declares an interface with no methods, only an empty companion object.
 */
package com.ss.android.ugc.aweme.im.activestatus.api.service

/**
 * The IM active-status service (registered with IMActiveStatusImpl); its companion is touched before the
 * settings are read.
 */
interface IMActiveStatusApi {
    companion object
}
