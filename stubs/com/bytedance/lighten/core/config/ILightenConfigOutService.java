// Stand-in for the config SPI of ByteDance's Lighten image library: the members the app's lambdas
// (app.core.LightenService*) call on the registered implementation.
package com.bytedance.lighten.core.config;

import android.content.Context;

public interface ILightenConfigOutService {
    void clearB();

    void clearC();

    void clearD();

    void clearE();

    void clearF();

    void clearG();

    void clearH();

    void clearI();

    void enable();

    Context getContext();

    void getZero();

    void reset();

    void stop();

    String[] getStringArray();

    Object getValue();
}
