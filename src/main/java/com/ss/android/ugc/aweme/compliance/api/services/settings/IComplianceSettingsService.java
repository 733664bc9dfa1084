/*
 * Declares a holder for one ComplianceSetting and its encrypted string, each with a getter and
 * setter, plus apply, clear, a stem feed status and ComplianceListener registration.
 */
package com.ss.android.ugc.aweme.compliance.api.services.settings;

import X.ComplianceListener;
import X.StemFeedStatus;

import com.ss.android.ugc.aweme.compliance.api.model.ComplianceSetting;

public interface IComplianceSettingsService {
    void addListener(ComplianceListener complianceListener);

    void apply(ComplianceSetting complianceSetting);

    void clear();

    String getEncrypt();

    ComplianceSetting getSetting();

    StemFeedStatus getStemFeedStatus();

    void setEncrypt(String encrypt);

    void setSetting(ComplianceSetting complianceSetting);
}
