/*
 * Empty final class with no fields or methods.
 */
package com.bytedance.hybrid.spark.security.impl.service.injection;

public final class SparkInnerJSInjectService {
}
