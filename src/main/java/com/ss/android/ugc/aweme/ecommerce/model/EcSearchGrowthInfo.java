package com.ss.android.ugc.aweme.ecommerce.model;

import java.io.Serializable;

/**
 * The e-commerce search growth info ("ttec_search_growth_info") of a feed item (a story read by the StoryCollection reader): no reader looks inside it.
 */
public class EcSearchGrowthInfo implements Serializable {
}
