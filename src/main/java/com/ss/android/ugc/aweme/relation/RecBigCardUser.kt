package com.ss.android.ugc.aweme.relation

import java.io.Serializable

/**
 * A user recommended on the big card, as listed in MAFListResp.users.
 */
class RecBigCardUser : Serializable
