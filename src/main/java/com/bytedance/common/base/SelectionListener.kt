package com.bytedance.common.base

/** Listener handed to FragmentPageSelectedManager for page selection changes. */
interface SelectionListener
