/*
 * Creates a new AnoleAdView on each call, passing the context, request and listener straight to
 * its constructor.
 */
package com.ss.android.ugc.aweme;

import X.AnoleAdView;
import X.AnoleListener;
import X.AnoleRequest;

import android.content.Context;

import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

public final class AnoleServiceImpl implements IAnoleService {
    @Override
    public final AnoleAdView createAnole(Context context, AnoleRequest anoleRequest, AnoleListener anoleListener) {
        // A null anoleRequest throws NullPointerException here, because its payload is read before
        // the view is built.
        boolean isRawAd = anoleRequest.payload instanceof AwemeRawAd;
        return new AnoleAdView(context, anoleRequest, anoleListener);
    }
}
