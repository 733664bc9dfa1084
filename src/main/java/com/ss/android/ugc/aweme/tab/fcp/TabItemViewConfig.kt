package com.ss.android.ugc.aweme.tab.fcp

import java.io.Serializable

/**
 * The look of one top tab item ("item_view" of TopTabAppearance). No file reads its fields, so it has none yet.
 */
class TabItemViewConfig : Serializable
