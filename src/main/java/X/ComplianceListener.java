/*
 * Single-method listener. ComplianceManager holds at most one and calls it from notifyChanged.
 */
package X;

import com.ss.android.ugc.aweme.compliance.api.model.ComplianceSetting;

/**
 * Told when the compliance setting changes; a null setting means it was reset.
 */
public interface ComplianceListener {
    void onComplianceSettingChanged(ComplianceSetting setting);
}
