/*
 * An empty final class; it declares no fields or methods.
 */
package com.ss.android.ugc.aweme.clientai.psp;

public final class CaiStrategyCenterServiceImpl {
}
