/*
 * Both fields are set once in the constructor. The uid list is stored as passed, so later changes
 * to that list show through.
 */
package app.layout;

import java.util.List;

/**
 * Watches the active status of the members of one conversation.
 */
public class ActiveStatusObserver {
    public final String conversationId;
    public final List<String> uids;

    public ActiveStatusObserver(String conversationId, List<String> uids) {
        this.conversationId = conversationId;
        this.uids = uids;
    }
}
