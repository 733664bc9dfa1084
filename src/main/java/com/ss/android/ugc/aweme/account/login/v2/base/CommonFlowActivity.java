package com.ss.android.ugc.aweme.account.login.v2.base;

import X.BaseLegacyActivity;

/**
 * Base of the account flow screens (two-step auth, login action flow). The locale wrap, split
 * install and result hooks are written in each subclass.
 */
public abstract class CommonFlowActivity extends BaseLegacyActivity {
}
