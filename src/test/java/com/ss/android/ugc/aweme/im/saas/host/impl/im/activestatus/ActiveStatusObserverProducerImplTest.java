/*
 * Checks that ActiveStatusObserverProducerImpl builds an observer carrying a conversation's id and
 * member ids. It returns null instead when the id or the member list is empty. This is plain JUnit
 * with no Android runtime.
 */
package com.ss.android.ugc.aweme.im.saas.host.impl.im.activestatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.layout.ActiveStatusObserver;

import com.ss.android.ugc.aweme.im.common.model.IMSaasConversation;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ActiveStatusObserverProducerImplTest {
    /**
     * Builds a conversation with the given id and members; passing no members gives an empty list.
     */
    private static IMSaasConversation conversation(String id, String... members) {
        IMSaasConversation conversation = new IMSaasConversation();
        conversation.conversationId = id;
        conversation.memberIdList = Arrays.asList(members);
        return conversation;
    }

    @Test
    public void observesTheMembersOfAConversation() {
        ActiveStatusObserver observer = new ActiveStatusObserverProducerImpl().createObserver(conversation("c1", "u1", "u2"));

        assertEquals("c1", observer.conversationId);
        assertEquals(Arrays.asList("u1", "u2"), observer.uids);
    }

    @Test
    public void noObserverWithoutIdOrMembers() {
        ActiveStatusObserverProducerImpl producer = new ActiveStatusObserverProducerImpl();
        assertNull(producer.createObserver(conversation("", "u1")));
        // conversation("c2") already yields an empty list through varargs; the explicit empty list
        // below sets the same value again.
        IMSaasConversation empty = conversation("c2");
        empty.memberIdList = Collections.emptyList();
        assertNull(producer.createObserver(empty));
    }
}
