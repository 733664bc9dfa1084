/*
 * A plain holder of three public config objects with no logic. A new instance has all three set to
 * null until they are assigned, so readers must expect null.
 */
package com.ss.android.ugc.aweme.creativetool.uploader.model;

import X.DnsSettingConfig;
import X.QuicAuthInfo;
import X.VideoUploadConfig;

/**
 * What the server hands the creation tools to upload with: the video upload settings, the DNS
 * settings, and the QUIC host with the time (ms) until which it may be used.
 */
public class UploadAuthKey {
    public VideoUploadConfig videoConfig;
    public DnsSettingConfig settingConfig;
    public QuicAuthInfo quicConfig;
}
