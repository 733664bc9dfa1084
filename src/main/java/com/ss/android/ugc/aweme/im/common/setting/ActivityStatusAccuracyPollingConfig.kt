package com.ss.android.ugc.aweme.im.common.setting

import java.io.Serializable

/**
 * One polling entry of ActivityStatusAccuracyAnalysisConfig.
 */
class ActivityStatusAccuracyPollingConfig : Serializable
