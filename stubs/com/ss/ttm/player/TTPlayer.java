// Stand-in for the TTM player engine (native video player): the engine is not rebuilt; it only carries the Context its Java helpers read.
package com.ss.ttm.player;

import android.content.Context;

public class TTPlayer {
    public Context mContext;

    public TTPlayer(Context context) {
        this.mContext = context;
    }
}
