package com.ss.android.ugc.aweme.tab.fcp

import java.io.Serializable

/**
 * The top tab section of a TabConfig ("top_tab"). No file reads its fields, so it has none yet.
 */
class TopTabList : Serializable
