/*
 * Declares one callback-style call whose result reaches a Kotlin Function1 typed only as Object,
 * so callers must cast it.
 */
package com.ss.android.ugc.aweme.ad.feed;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IFeedAdShoppingService {
    /**
     * Claims the shopping coupon of an ad item (the current feed item when aweme is null); action
     * gets the result.
     */
    void claimShoppingCoupon(Aweme aweme, Function1<Object, Unit> action);
}
