/*
 * Storage contract for events. listItems answers directly, while the other methods take a
 * Continuation and return a suspend-style result.
 */
package app.core;

import java.util.List;
import java.util.UUID;

import kotlin.Unit;

public interface ItemRepository {

    /**
     * RepositoryDefaults.listWithDefaults can substitute Integer.MAX_VALUE for limit and an empty
     * list for keys.
     */
    List<Event<? extends ChallengeTokens>> listItems(int limit, List<String> keys);

    Object listNames(Continuation<? super List<String>> continuation);

    /**
     * queryItems may throw QueryException, and countItems may throw CountException.
     */
    Object queryItems(String key, int limit, Continuation<? super List<? extends Event<? extends ChallengeTokens>>> continuation) throws QueryException;

    Object countItems(String key, Continuation<? super Integer> continuation) throws CountException;

    Object containsId(UUID id, Continuation<? super Boolean> continuation);

    Object save(Event<? extends ChallengeTokens> event, Continuation<? super Unit> continuation);

    Object delete(Event<? extends ChallengeTokens> event, Continuation<? super Boolean> continuation);
}
