// Stand-in for the one-tap login token SDK's blob-store read (a token kept across installs by the platform's block store): no block store is in this build, so the read answers "no available token" to the callback.
package X;

import android.content.Context;

import com.bytedance.sdk.account.TokenResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReadBlobBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final boolean allowMulti;
    public final String appId;
    public final String scene;
    public final Function1<TokenResult, Unit> callback;
    public final Context context;

    public ReadBlobBlock(boolean allowMulti, String appId, String scene, Function1<TokenResult, Unit> callback, Context context,
            Continuation<? super Unit> continuation) {
        this.allowMulti = allowMulti;
        this.appId = appId;
        this.scene = scene;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        callback.invoke(new TokenResult.Error(TokenErrorType.NO_AVAILABLE_TOKEN, -1, "no token in the block store", "", "", null));
        return Unit.INSTANCE;
    }
}
