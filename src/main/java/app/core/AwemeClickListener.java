/*
 * Binds one item and its list position when the listener is built, so each click passes that fixed
 * pair to the shared handler without reading anything from the clicked view.
 */
package app.core;

import android.view.View;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Aweme item click forwarder.
 */
public final class AwemeClickListener
        implements View.OnClickListener {
    public final Function2<Aweme, Integer, Unit> clickHandler;
    public final Aweme aweme;
    public final int position;

    public AwemeClickListener(int position, Aweme aweme, Function2<Aweme, Integer, Unit> clickHandler) {
        this.clickHandler = clickHandler;
        this.aweme = aweme;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.clickHandler.invoke(this.aweme, this.position);
    }
}
