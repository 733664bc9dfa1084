package com.bytedance.tiktok.sdk.powerviewpager.item

/** An item of a power view pager shown as a fragment; FragmentPageSelectedManager keys its fragments by item. */
open class PowerViewPagerFragmentItem<T>
