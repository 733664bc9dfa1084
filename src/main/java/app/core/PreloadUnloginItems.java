/*
 * Coroutine body that loads the aweme items and user items cached for the logged-out state from
 * UnloginItemCache. It drops the invalid ones and merges the rest into the shared awemeFlow and
 * userFlow. Each list is read by key, cleaned item by item, then merged in with a compare-and-set
 * loop so that values set concurrently are not lost. The finally block always completes
 * stateFlowFactory, so anything waiting on the preload is released even when loading fails.
 */
package app.core;

import com.ss.android.ugc.aweme.unlogin.model.UnloginAwemeItem;
import com.ss.android.ugc.aweme.unlogin.model.UnloginUserItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.ss.android.ugc.aweme.unlogin.UnloginInteractStore$preload$1", f = "UnloginInteractStore.kt", l = {}, m = "invokeSuspend")
public final class PreloadUnloginItems extends SuspendLambda implements Function2<Object, Object, Object> {
    public PreloadUnloginItems(Continuation<? super PreloadUnloginItems> continuation) {
        super(2, (Continuation<Object>) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PreloadUnloginItems((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Builds a new instance and runs it at once with Unit, so each call starts from the
        // beginning.
        return new PreloadUnloginItems((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        try {
            List<UnloginAwemeItem> cachedAwemeItems = UnloginItemCache.readCachedList(
                "unlogin_aweme_items", new UnloginAwemeListType().getType());
            ArrayList awemeItems = new ArrayList();
            for (UnloginAwemeItem unloginAwemeItem : cachedAwemeItems) {
                Object safeCall = unloginAwemeItem;
                try {
                    int emptyId;
                    // An item with an empty awemeId is dropped.
                    if (unloginAwemeItem.awemeId.length() == 0) {
                        emptyId = 1;
                    } else {
                        emptyId = 0;
                    }
                    if (emptyId != 0) {
                        safeCall = null;
                    } else {
                        UnloginUserItem unloginUserItem = unloginAwemeItem.user;
                        // A user that fails validation becomes null. The item is copied only when
                        // the checked user differs from the stored one, so unchanged items are
                        // kept as they are.
                        UnloginUserItem validateUser = unloginUserItem != null ? UnloginItemCache.validUserOrNull(unloginUserItem) : null;
                        if (validateUser != unloginAwemeItem.user) {
                            safeCall = unloginAwemeItem.copy(unloginAwemeItem.awemeId, unloginAwemeItem.coverUrl, unloginAwemeItem.playCount, validateUser, unloginAwemeItem.timestamp);
                        }
                    }
                } catch (Throwable error) {
                    // An exception while checking one item becomes a failure value, so only that
                    // item is skipped instead of the whole preload ending.
                    safeCall = ResultKt.createFailure(error);
                }
                UnloginAwemeItem validItem = (UnloginAwemeItem) (safeCall instanceof kotlin.Result.Failure ? null : safeCall);
                if (validItem != null) {
                    awemeItems.add(validItem);
                }
            }
            List<UnloginUserItem> cachedUserItems = UnloginItemCache.readCachedList(
                "unlogin_user_items", new UnloginUserListType().getType());
            ArrayList userItems = new ArrayList();
            for (UnloginUserItem unloginUserItem : cachedUserItems) {
                // Users that validUserOrNull rejects are left out.
                UnloginUserItem validUser = UnloginItemCache.validUserOrNull(unloginUserItem);
                if (validUser != null) {
                    userItems.add(validUser);
                }
            }
            // Retry until the flow accepts the merged list without a concurrent change
            MutableStateFlow awemeFlow = UnloginItemCache.awemeFlow;
            Object expectedAwemes;
            List currentAwemes;
            do {
                expectedAwemes = awemeFlow.getValue();
                currentAwemes = (List) expectedAwemes;
            } while (!awemeFlow.compareAndSet(expectedAwemes, UnloginItemCache.mergeAwemeItems(awemeItems, currentAwemes)));
            MutableStateFlow userFlow = UnloginItemCache.userFlow;
            Object expectedUsers;
            ArrayList loadedUsers;
            ArrayList currentUsers;
            // Both lists are filtered again on each attempt, so only users with interactionType 2
            // from the cache and from the current flow value are merged; a lost compareAndSet
            // retries against the newer value.
            do {
                expectedUsers = userFlow.getValue();
                List currentValue = (List) expectedUsers;
                loadedUsers = new ArrayList();
                for (Object item : userItems) {
                    if (((UnloginUserItem) item).interactionType == 2) {
                        loadedUsers.add(item);
                    }
                }
                currentUsers = new ArrayList();
                for (Object item : currentValue) {
                    if (((UnloginUserItem) item).interactionType == 2) {
                        currentUsers.add(item);
                    }
                }
            } while (!userFlow.compareAndSet(expectedUsers, UnloginItemCache.mergeUserItems(loadedUsers, currentUsers)));
            ((List) UnloginItemCache.awemeFlow.getValue()).size();
            ((List) UnloginItemCache.userFlow.getValue()).size();
            return Unit.INSTANCE;
        } finally {
            // Runs even when reading or merging throws.
            UnloginItemCache.stateFlowFactory.complete(Unit.INSTANCE);
        }
    }
}
