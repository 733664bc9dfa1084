package com.bytedance.ies.ugc.aweme.rich.open_measurement.impl;

/**
 * Declares an empty final class with no fields, methods or behavior.
 */
public final class MeasurementServiceImpl {
}
