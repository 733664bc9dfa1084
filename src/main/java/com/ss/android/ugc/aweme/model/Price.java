package com.ss.android.ugc.aweme.model;

import java.io.Serializable;

/**
 * One entry of {@link PricesResponse#priceList}; no reader of the first commit looks into it.
 */
public final class Price implements Serializable {
}
