/*
 * An empty final class that declares nothing.
 */
package com.ss.android.ugc.aweme.ecommerce;

public final class ECXElementRegisterService {
}
