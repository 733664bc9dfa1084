package com.ss.android.ugc.aweme.requestcombine.model

/**
 * Base of each entry of the combined settings response; an entry maps its endpoint's "body".
 */
open class BaseCombineMode
