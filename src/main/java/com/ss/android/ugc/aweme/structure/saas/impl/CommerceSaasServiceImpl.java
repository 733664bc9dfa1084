/*
 * Declares an empty final class with no fields or methods.
 */
package com.ss.android.ugc.aweme.structure.saas.impl;

public final class CommerceSaasServiceImpl {
}
