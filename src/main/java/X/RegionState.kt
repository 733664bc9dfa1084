package X

import com.ss.android.ugc.aweme.changeregion.sdk.model.Country

/** Change-region status: whether it is enabled, the served region, and the user's choice if any. */
data class RegionState(val enabled: Boolean, val primary: Country, val secondary: Country?)
