package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

/**
 * Declares a final class with no fields, methods or explicit constructor.
 */
public final class GDPRServiceImpl {
}
