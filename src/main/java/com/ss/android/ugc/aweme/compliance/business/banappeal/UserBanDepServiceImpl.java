/*
 * A final, memberless class: it defines no state and no behaviour.
 */
package com.ss.android.ugc.aweme.compliance.business.banappeal;

public final class UserBanDepServiceImpl {
}
