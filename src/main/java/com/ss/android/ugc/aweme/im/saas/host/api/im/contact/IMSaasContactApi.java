/*
 * Contact and user lookup contract for the IM layer, with a listener hook keyed by string and
 * DEFAULT re-exporting the factory default. The two list queries follow the Kotlin suspend
 * convention, taking a Continuation and returning Object, while the user lookups and counts return
 * directly.
 */
package com.ss.android.ugc.aweme.im.saas.host.api.im.contact;

import app.layout.ContactApiFactory;
import app.layout.ContactListener;

import com.ss.android.ugc.aweme.im.common.model.BaseContact;
import com.ss.android.ugc.aweme.im.common.model.IMSaasUser;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

public interface IMSaasContactApi {
    public static final ContactApiFactory DEFAULT = ContactApiFactory.DEFAULT;

    void addContactListener(String key, ContactListener contactListener);

    /**
     * Returns either the contact list or the coroutine suspension marker, in which case the list
     * arrives later through the continuation.
     */
    Object fetchContacts(String id, List<String> list, boolean firstOption, boolean secondOption, boolean thirdOption, Continuation<? super List<? extends BaseContact>> continuationCallback);

    Integer getContactCount(String id);

    Integer getContactStatus(BaseContact baseContact);

    IMSaasUser getUser(String uid);

    IMSaasUser findUserByName(String name);

    IMSaasUser findUserByAlias(String aliasId, String uid);

    /**
     * Takes a list of string pairs and returns contacts through the same suspend convention as
     * fetchContacts.
     */
    Object queryContactsByPairs(List<Pair<String, String>> list, boolean runOnPool, boolean forceNet, String masterDbId, Continuation<? super List<? extends BaseContact>> continuationCallback);
}
