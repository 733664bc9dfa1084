/*
 * A Serializable holder of a conversation id and its member uid list, both public and possibly
 * null.
 */
package com.ss.android.ugc.aweme.im.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * A conversation of the IM SaaS side: its id and the uids of its members.
 */
public class IMSaasConversation implements Serializable {
    public String conversationId;
    public List<String> memberIdList;
}
