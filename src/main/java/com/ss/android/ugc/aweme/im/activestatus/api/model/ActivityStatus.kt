package com.ss.android.ugc.aweme.im.activestatus.api.model

import java.io.Serializable

/**
 * One entry of the activity_status list in the active-status response.
 */
class ActivityStatus : Serializable
