package com.bytedance.pumbaa.pdp.adapter;

/**
 * Declares an empty final class with no fields, methods or behavior.
 */
public final class PDPPumbaaService {
}
