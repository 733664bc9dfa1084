package com.ss.android.ugc.aweme.tab.fcp

import java.io.Serializable

/**
 * The tracking data of a top tab item ("tracker"). No file reads its fields, so it has none yet.
 */
class TabTrackerInfo : Serializable
