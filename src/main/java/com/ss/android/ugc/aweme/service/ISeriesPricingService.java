/*
 * Declares an empty service interface with no methods to implement.
 */
package com.ss.android.ugc.aweme.service;

public interface ISeriesPricingService {
}
