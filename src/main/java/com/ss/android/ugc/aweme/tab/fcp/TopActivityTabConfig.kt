package com.ss.android.ugc.aweme.tab.fcp

import java.io.Serializable

/**
 * The activity page of a top tab item ("activity"). No file reads its fields, so it has none yet.
 */
class TopActivityTabConfig : Serializable
