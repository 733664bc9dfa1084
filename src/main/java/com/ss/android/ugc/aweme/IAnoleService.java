/*
 * Factory contract that makes an AnoleAdView from a context, a request and a listener;
 * AnoleServiceImpl implements it.
 */
package com.ss.android.ugc.aweme;

import X.AnoleAdView;
import X.AnoleListener;
import X.AnoleRequest;

import android.content.Context;

public interface IAnoleService {
    AnoleAdView createAnole(Context context, AnoleRequest anoleRequest, AnoleListener anoleListener);
}
