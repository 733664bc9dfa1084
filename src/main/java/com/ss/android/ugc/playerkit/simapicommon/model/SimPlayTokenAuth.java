/*
 * A plain holder with public fields and no checks; any of them, hosts included, may be null.
 */
package com.ss.android.ugc.playerkit.simapicommon.model;

import java.util.List;

/**
 * The play token of a DRM video: the video id, auth and token strings and the hosts they are
 * valid for.
 */
public class SimPlayTokenAuth {
    public String vid;
    public String auth;
    public String token;
    public List<String> hosts;
}
