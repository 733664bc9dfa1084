package com.bytedance.common.base

/** Marks a fragment that is a page of a power view pager; only such fragments become the selected page. */
interface PageFragment
