// Stand-in for the one-tap login token SDK's reader of the token other installed apps share through their content provider: none of those apps is in this build, so every read answers "no app installed" on the given dispatcher.
package X;

import android.content.Context;

import com.bytedance.sdk.account.TokenResult;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;

public final class TokenReader {
    private TokenReader() {
    }

    /** The arguments after the context follow the SDK call (filters, timeout, dispatcher, callback); the last is the call's default-argument mask. */
    public static void readTokenFromProvider(TokenState.Companion companion, Context context, Object appFilter, Object accountFilter,
            boolean allowMulti, long timeoutMillis, boolean skipCache, Object extra, CoroutineDispatcher dispatcher,
            Function1<TokenResult, Unit> callback, int mask) {
        TokenResult result = new TokenResult.Error(TokenErrorType.NO_AVAILABLE_TT_INSTALLED, -1, "", "", "", null);
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, () -> callback.invoke(result));
    }
}
