/*
 * Declares one query, getItems, which returns the kids compliance items as strings.
 */
package com.ss.android.ugc.aweme.compliance.api.services.child;

import java.util.List;

public interface IKidsComplianceService {
    List<String> getItems();
}
