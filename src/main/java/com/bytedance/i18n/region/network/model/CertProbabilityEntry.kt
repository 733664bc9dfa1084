package com.bytedance.i18n.region.network.model

/**
 * One entry of CertPopupProbabilityResponse.certProbability; nothing reads its fields yet.
 */
class CertProbabilityEntry
