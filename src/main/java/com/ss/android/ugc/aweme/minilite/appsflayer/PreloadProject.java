/*
 * A plain holder. method is a boxed Integer and may be null, while dfCode is always a number, 0 by
 * default.
 */
package com.ss.android.ugc.aweme.minilite.appsflayer;

/**
 * One entry of assets/preload_df_config.json: the attribution a pre-install with this df code
 * gets.
 */
public final class PreloadProject {
    public int dfCode;
    public Integer method;
    public String mediaSource;
    public String campaign;
}
