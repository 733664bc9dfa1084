package com.ss.android.ugc.aweme.tab.fcp

import java.io.Serializable

/**
 * One entry of an XTabConfig's "xtab_list". No file reads its fields, so it has none yet.
 */
class XTabItem : Serializable
