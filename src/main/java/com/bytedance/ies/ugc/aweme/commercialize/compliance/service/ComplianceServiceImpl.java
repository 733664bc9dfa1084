package com.bytedance.ies.ugc.aweme.commercialize.compliance.service;

/**
 * Declares an empty final class with no fields, methods or behavior.
 */
public final class ComplianceServiceImpl {
}
