/*
 * Forwards contact and user lookups to the contact source of the shared IM context. The one
 * exception is addContactListener, which checks IMSaasUserRepository first. Every method returns
 * null or an empty list when the context or its source is absent, apart from addContactListener,
 * which then returns without calling the listener. Results reach the caller either as return
 * values or through a ContactFetchCallback wrapping the given listener.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im.contact

import com.ss.android.ugc.aweme.im.common.model.BaseContact
import com.ss.android.ugc.aweme.im.common.model.IMSaasUser
import com.ss.android.ugc.aweme.im.saas.host.api.im.contact.IMSaasContactApi
import shared.ContactFetchCallback
import app.layout.ContactListener
import shared.IMSaasUserRepository
import shared.SaasImHolder

class IMSaasContactService : IMSaasContactApi {
    /**
     * A user already in the repository is delivered at once, before uid validation and any fetch.
     * An empty uid, "-1" or "1" fails through onError. Any other uid is fetched from the contact
     * source.
     */
    override fun addContactListener(uid: String, listener: ContactListener) {
        val contactSource = SaasImHolder.getContext()?.contactSource ?: return
        val contactListener = ContactFetchCallback(listener)
        IMSaasUserRepository.findUser(uid)?.let {
            contactListener.onSuccess(it)
            return
        }
        if (uid.isEmpty()) {
            contactListener.onError(IllegalArgumentException("Query user with empty uid and sec uid"))
        } else if (uid == "-1" || uid == "1") {
            contactListener.onError(IllegalArgumentException("Query user with invalid uid and sec uid"))
        } else {
            // The cached entry for the uid is passed to fetchUserInfo in its secUid argument.
            val secUid = contactSource.findUserCached(uid)
            contactSource.fetchUserInfo(uid, contactListener, secUid, "im_avatar")
        }
    }

    override fun getUser(uid: String): IMSaasUser? {
        return SaasImHolder.getContext()?.contactSource?.findUser(uid, "SaasUserUpdateMonitorImpl")
    }

    override suspend fun fetchContacts(
        item: String,
        extra: List<String>,
        refresh: Boolean,
        enablePermission: Boolean,
        protectInterval: Boolean,
    ): List<BaseContact> {
        return SaasImHolder.getContext()?.contactSource?.queryContacts(
            item,
            extra,
            refresh,
            enablePermission,
            protectInterval
        ) ?: emptyList()
    }

    /**
     * The result is the found user's followStatus, not a count, and it is null when no user is
     * found.
     */
    override fun getContactCount(uid: String): Int? {
        return findUserByName(uid)?.followStatus
    }

    override fun getContactStatus(contact: BaseContact): Int? {
        return (contact as? IMSaasUser)?.followStatus
    }

    override suspend fun queryContactsByPairs(
        entries: List<Pair<String, String>>,
        forceQuery: Boolean,
        isAddFriendListQuery: Boolean,
        convShortId: String
    ): List<BaseContact> {
        // convShortId goes in as the query item and only the first element of each pair is sent.
        // enablePermission is fixed at false, and isAddFriendListQuery fills the protectInterval
        // slot.
        return SaasImHolder.getContext()?.contactSource?.queryContacts(
            convShortId,
            entries.map { it.first },
            forceQuery,
            false,
            isAddFriendListQuery
        ) ?: emptyList()
    }

    override fun findUserByAlias(convShortId: String, alias: String): IMSaasUser? {
        return SaasImHolder.getContext()?.contactSource?.findUserCached(convShortId)
    }

    override fun findUserByName(uid: String): IMSaasUser? {
        return SaasImHolder.getContext()?.contactSource?.findUser(uid, "getUserFromLruCache")
    }
}
