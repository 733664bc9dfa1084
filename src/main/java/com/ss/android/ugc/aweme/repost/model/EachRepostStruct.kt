package com.ss.android.ugc.aweme.repost.model

import com.ss.android.ugc.aweme.minilite.profile.model.User
import java.io.Serializable

/**
 * One repost of a video: who reposted it, when, and the comment they added.
 */
class EachRepostStruct(
    @JvmField var awemeId: String? = null,
    @JvmField var repostId: String? = null,
    @JvmField var repostTime: Long = 0,
    @JvmField var user: User? = null,
    @JvmField var text: String? = null,
) : Serializable
