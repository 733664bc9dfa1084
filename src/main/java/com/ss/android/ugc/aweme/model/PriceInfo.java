package com.ss.android.ugc.aweme.model;

import java.io.Serializable;

/**
 * One entry of {@link PaidCollectionRefundResponse#refundAmounts}; no reader of the first commit looks into it.
 */
public final class PriceInfo implements Serializable {
}
