/*
 * Base for load callbacks whose subclasses handle cancel, error and loaded results; the
 * CallbackHandler methods onFailure and onNext are final empty bodies that subclasses cannot
 * override.
 */
package app.core;

import java.util.List;

public abstract class LoadCallback implements CallbackHandler<ContentSource> {
    public abstract void onCancel(Request request);

    public abstract void onError(Throwable throwable, Request request);

    public abstract void onLoaded(LoadResult loadResult, List<HttpHeaderField> list);

    @Override
    public final void onFailure(Call<ContentSource> call, Throwable t) {
    }

    @Override
    public final void onNext(Call<ContentSource> call, Response<ContentSource> response) {
    }
}
