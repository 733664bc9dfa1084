/*
 * Builds and configures upload components from an UploadAuthKey: a speed tester, a network router
 * and a video uploader, plus thin factories for file, image, ImageX and A/B mock uploaders. The
 * three network builders copy the same auth keys, timeouts, retry counts, DNS settings, server
 * parameters, HTTPS flag and transport protocol onto a new SDK object, then return it wrapped in a
 * holder. DNS resolver settings are static fields on BDUploadResolver, so each builder call
 * overwrites them for the whole process. The constructor installs the SDK load proxy and app
 * context, and isCanUseUpload probes once and caches success in canUseUpload.
 */
package com.ss.android.aweme.tools.uploader;

import X.AuthKeyFetcher;
import X.AbTestManager;
import X.QuicConfigStore;
import X.UploadLogger;
import X.UploadAuthConfig;
import X.UploadListener;
import X.ServerParamBuilder;
import X.UploadNetworkRouter;
import X.UploadNetworkSpeedTester;
import X.ABMockUploader;
import X.VideoUploaderHandle;
import X.ImageUploadConfig;
import X.DnsSettingConfig;
import X.VideoUploadConfig;
import X.UploadLoadProxy;
import X.FileUploaderImpl;
import X.ImageUploaderImpl;
import X.ABMockUploaderImpl;
import X.NetworkRouterHolder;
import X.NetworkSpeedTesterHolder;
import X.VideoUploaderHolder;
import X.ImageXUploaderImpl;
import X.UploadServerParams;

import app.core.AppHolder;
import app.core.NetworkStateUtils;

import bolts.Task;

import com.bytedance.ies.abmock.SettingsManager;
import com.ss.android.ugc.aweme.creativetool.api.CreativeToolApi;
import com.ss.android.ugc.aweme.creativetool.uploader.CreativeToolUploadApi;
import com.ss.android.ugc.aweme.creativetool.uploader.model.UploadAuthKey;
import com.ss.android.ugc.aweme.creativetool.uploader.uploader.AbstractFileUploader;
import com.ss.android.ugc.aweme.creativetool.uploader.uploader.AbstractImageUploader;
import com.ss.bduploader.BDNetworkRouter;
import com.ss.bduploader.BDNetworkSpeedTest;
import com.ss.bduploader.BDUploadResolver;
import com.ss.bduploader.BDUploadUtil;
import com.ss.bduploader.BDVideoUploader;
import com.ss.bduploader.BDVideoUploaderBase;
import com.ss.bduploader.util.NetUtils;

import org.json.JSONObject;

/**
 * Each gen method returns a new object, and the only instance state is the canUseUpload flag.
 */
public final class BDUploaderImpl implements CreativeToolUploadApi {
    /**
     * Caches a successful probe from isCanUseUpload so later checks skip creating an uploader; it
     * is public and also set through setCanUseUpload, and setting it false forces a new probe.
     */
    public boolean canUseUpload = false;

    /**
     * Sets static uploader state: the load proxy, native logging off, and the application context
     * for NetUtils, so these are in place before any gen method on this instance creates an SDK
     * object.
     */
    public BDUploaderImpl() {
        UploadLoadProxy uploadLoadProxy = new UploadLoadProxy();
        CreativeToolApi creativeToolApi = CreativeToolApi.Companion.get(true);
        // get(true) may return null; init is then skipped and construction continues.
        if (creativeToolApi != null) {
            creativeToolApi.init();
        }
        BDUploadUtil.setLoadProxy(uploadLoadProxy);
        BDUploadUtil.mEnableNativeLog = false;
        NetUtils.setApplicationContext(AppHolder.application);
    }

    @Override
    public final Task<UploadAuthKey> getAuthKey() {
        return AuthKeyFetcher.fetch();
    }

    public final boolean getCanUseUpload() {
        return canUseUpload;
    }

    public final void setCanUseUpload(boolean canUseUpload) {
        this.canUseUpload = canUseUpload;
    }

    @Override
    public final ABMockUploader genABMockUploader(UploadAuthKey uploadAuthKey, String path) {
        return new ABMockUploaderImpl(uploadAuthKey, path);
    }

    @Override
    public final UploadNetworkSpeedTester genNetWorkSpeedTester(UploadAuthKey uploadAuthKey) {
        NetworkSpeedTesterHolder networkSpeedTesterHolder = new NetworkSpeedTesterHolder();
        VideoUploadConfig videoUploadConfig = uploadAuthKey.videoConfig;
        if (videoUploadConfig != null) {
            UploadAuthConfig uploadAuthConfig = videoUploadConfig.authConfig;
            if (uploadAuthConfig == null) {
                throw new IllegalArgumentException("upload video authorization2 config is null");
            }
            networkSpeedTesterHolder.tester = new BDNetworkSpeedTest();
            networkSpeedTesterHolder.tester.setTopAccessKey(uploadAuthConfig.topAccessKey);
            networkSpeedTesterHolder.tester.setTopSecretKey(uploadAuthConfig.topSecretKey);
            networkSpeedTesterHolder.tester.setTopSessionToken(uploadAuthConfig.topSessionToken);
            networkSpeedTesterHolder.tester.setSpaceName(uploadAuthConfig.spaceName);
            networkSpeedTesterHolder.tester.setMaxFailTime(videoUploadConfig.maxFailTime);
            networkSpeedTesterHolder.tester.setUploadDomain(videoUploadConfig.uploadDomain);
            networkSpeedTesterHolder.tester.setRWTimeout(videoUploadConfig.rwTimeout);
            networkSpeedTesterHolder.tester.setFileRetryCount(videoUploadConfig.fileRetryCount);
            networkSpeedTesterHolder.tester.setTcpOpenTimeOutMilliSec(videoUploadConfig.tcpOpenTimeOutMilliSec);
            networkSpeedTesterHolder.tester.setEnableExternDNS(videoUploadConfig.enableExternDns);
            // mIsUseTTnetDNS and the DNS type and server are static on BDUploadResolver, so they
            // are shared process-wide and each gen call replaces the values an earlier one set.
            BDUploadResolver.mIsUseTTnetDNS = videoUploadConfig.useTtnetDns;
            DnsSettingConfig dnsSettingConfig = uploadAuthKey.settingConfig;
            // With no settingConfig, the resolver keeps whatever DNS type and server an earlier
            // call left.
            if (dnsSettingConfig != null) {
                BDUploadResolver.setDNSType(dnsSettingConfig.dnsType, dnsSettingConfig.dnsFlag, dnsSettingConfig.dnsTimeout, dnsSettingConfig.dnsRetry, dnsSettingConfig.dnsOption);
                BDUploadResolver.setDNSServer(dnsSettingConfig.dnsServerHost, dnsSettingConfig.dnsServerPort);
            }
            BDNetworkSpeedTest tester = networkSpeedTesterHolder.tester;
            ServerParamBuilder serverParamBuilder = new ServerParamBuilder();
            // reset clears the builder before this config is added; the built string is then
            // joined directly to UploadServerParams.getParams(), with no separator added here.
            serverParamBuilder.reset();
            serverParamBuilder.addConfig(videoUploadConfig);
            tester.setServerParameter(serverParamBuilder.build() + UploadServerParams.getParams());
            networkSpeedTesterHolder.tester.setEnableHttps(videoUploadConfig.enableHttps);
            int networkType403 = videoUploadConfig.networkType403;
            int networkType404 = videoUploadConfig.networkType404;
            // The literal keys 403 and 404 choose which config value is set, e.g. networkType403 =
            // 2 gives setNetworkType(403, 2).
            networkSpeedTesterHolder.tester.setNetworkType(403, networkType403);
            networkSpeedTesterHolder.tester.setNetworkType(404, networkType404);
            // transportMode 1 maps to protocol 2; every other value, such as 0 or 2, maps to
            // protocol 0.
            if (videoUploadConfig.transportMode == 1) {
                networkSpeedTesterHolder.tester.setDataTransportProtocol(2);
            } else {
                networkSpeedTesterHolder.tester.setDataTransportProtocol(0);
            }
            return networkSpeedTesterHolder;
        }
        throw new IllegalArgumentException("upload video config is null");
    }

    @Override
    public final UploadNetworkRouter genNetWorkRouter(UploadAuthKey uploadAuthKey, int networkRouteType) {
        NetworkRouterHolder networkRouterHolder = new NetworkRouterHolder();
        VideoUploadConfig videoUploadConfig = uploadAuthKey.videoConfig;
        if (videoUploadConfig != null) {
            UploadAuthConfig uploadAuthConfig = videoUploadConfig.authConfig;
            if (uploadAuthConfig == null) {
                throw new IllegalArgumentException("upload video authorization2 config is null");
            }
            networkRouterHolder.router = new BDNetworkRouter(networkRouteType);
            networkRouterHolder.router.setTopAccessKey(uploadAuthConfig.topAccessKey);
            networkRouterHolder.router.setTopSecretKey(uploadAuthConfig.topSecretKey);
            networkRouterHolder.router.setTopSessionToken(uploadAuthConfig.topSessionToken);
            networkRouterHolder.router.setSpaceName(uploadAuthConfig.spaceName);
            networkRouterHolder.router.setMaxFailTime(videoUploadConfig.maxFailTime);
            networkRouterHolder.router.setUploadDomain(videoUploadConfig.uploadDomain);
            networkRouterHolder.router.setRWTimeout(videoUploadConfig.rwTimeout);
            networkRouterHolder.router.setFileRetryCount(videoUploadConfig.fileRetryCount);
            networkRouterHolder.router.setTcpOpenTimeOutMilliSec(videoUploadConfig.tcpOpenTimeOutMilliSec);
            networkRouterHolder.router.setEnableExternDNS(videoUploadConfig.enableExternDns);
            // Overwrites the shared resolver flag and DNS settings just as genNetWorkSpeedTester
            // does.
            BDUploadResolver.mIsUseTTnetDNS = videoUploadConfig.useTtnetDns;
            DnsSettingConfig dnsSettingConfig = uploadAuthKey.settingConfig;
            if (dnsSettingConfig != null) {
                BDUploadResolver.setDNSType(dnsSettingConfig.dnsType, dnsSettingConfig.dnsFlag, dnsSettingConfig.dnsTimeout, dnsSettingConfig.dnsRetry, dnsSettingConfig.dnsOption);
                BDUploadResolver.setDNSServer(dnsSettingConfig.dnsServerHost, dnsSettingConfig.dnsServerPort);
            }
            BDNetworkRouter router = networkRouterHolder.router;
            ServerParamBuilder serverParamBuilder = new ServerParamBuilder();
            serverParamBuilder.reset();
            serverParamBuilder.addConfig(videoUploadConfig);
            router.setServerParameter(serverParamBuilder.build() + UploadServerParams.getParams());
            networkRouterHolder.router.setEnableHttps(videoUploadConfig.enableHttps);
            int networkType403 = videoUploadConfig.networkType403;
            int networkType404 = videoUploadConfig.networkType404;
            networkRouterHolder.router.setNetworkType(403, networkType403);
            networkRouterHolder.router.setNetworkType(404, networkType404);
            if (videoUploadConfig.transportMode == 1) {
                networkRouterHolder.router.setDataTransportProtocol(2);
            } else {
                networkRouterHolder.router.setDataTransportProtocol(0);
            }
            return networkRouterHolder;
        }
        throw new IllegalArgumentException("upload video config is null");
    }

    @Override
    public final AbstractFileUploader genFileUploader(UploadAuthKey uploadAuthKey, String path) {
        return new FileUploaderImpl(uploadAuthKey.videoConfig);
    }

    @Override
    public final AbstractImageUploader genImageUploader(ImageUploadConfig imageUploadConfig) {
        return new ImageUploaderImpl(imageUploadConfig);
    }

    @Override
    public final VideoUploaderHandle genVideoUploader(UploadAuthKey uploadAuthKey, UploadListener uploadListener) {
        VideoUploaderHolder videoUploaderHolder = new VideoUploaderHolder();
        VideoUploadConfig videoUploadConfig = uploadAuthKey.videoConfig;
        UploadAuthConfig uploadAuthConfig = videoUploadConfig.authConfig;
        if (uploadAuthConfig != null) {
            SettingsManager.getInstance();
            // The dispatch flag is read from settings on every call, defaulting to false, and
            // stored in a static BDUploadUtil field shared by the process.
            BDUploadUtil.mEnableDisaptch = SettingsManager.getInstance().getBoolean("bd_uploader_dispatch", false);
            videoUploaderHolder.uploader = new BDVideoUploader();
            videoUploaderHolder.uploader.setTopAccessKey(uploadAuthConfig.topAccessKey);
            videoUploaderHolder.uploader.setTopSecretKey(uploadAuthConfig.topSecretKey);
            videoUploaderHolder.uploader.setTopSessionToken(uploadAuthConfig.topSessionToken);
            videoUploaderHolder.uploader.setSpaceName(uploadAuthConfig.spaceName);
            videoUploaderHolder.uploader.setEnableLogCallBack(videoUploadConfig.enableLogCallBack);
            videoUploaderHolder.uploader.setMaxFailTime(videoUploadConfig.maxFailTime);
            videoUploaderHolder.uploader.setSliceSize(videoUploadConfig.sliceSize);
            videoUploaderHolder.uploader.setUploadDomain(videoUploadConfig.uploadDomain);
            videoUploaderHolder.uploader.setRWTimeout(videoUploadConfig.rwTimeout);
            videoUploaderHolder.uploader.setSliceReTryCount(videoUploadConfig.sliceReTryCount);
            videoUploaderHolder.uploader.setFileRetryCount(videoUploadConfig.fileRetryCount);
            // Two sockets on Wi-Fi and one otherwise, decided when the uploader is created; this
            // code does not revisit it if the network changes later.
            videoUploaderHolder.uploader.setSocketNum(NetworkStateUtils.isWifiConnected(AppHolder.application) ? 2 : 1);
            videoUploaderHolder.uploader.setAliveMaxFailTime(videoUploadConfig.aliveMaxFailTime);
            videoUploaderHolder.uploader.setTcpOpenTimeOutMilliSec(videoUploadConfig.tcpOpenTimeOutMilliSec);
            // Response timeout is read from the A/B settings on every call instead of from
            // videoConfig.
            videoUploaderHolder.uploader.setResponseTimeOut(AbTestManager.getInstance().getIntValue(31744, "tt_uploader_response_time_out", true, 0));
            videoUploaderHolder.uploader.setEnableExternDNS(videoUploadConfig.enableExternDns);
            // Same A/B lookup as the response timeout, with a default of 0.
            int maxSpeedThreshold = AbTestManager.getInstance().getIntValue(31744, "tool_upload_sdk_max_speed_thres", true, 0);
            // Only a positive threshold is applied; 0 or a negative value leaves
            // setMaxUploadSpeedThresh uncalled.
            if (maxSpeedThreshold > 0) {
                videoUploaderHolder.uploader.setMaxUploadSpeedThresh(maxSpeedThreshold);
            }
            BDUploadResolver.mIsUseTTnetDNS = videoUploadConfig.useTtnetDns;
            DnsSettingConfig dnsSettingConfig = uploadAuthKey.settingConfig;
            if (dnsSettingConfig != null) {
                BDUploadResolver.setDNSType(dnsSettingConfig.dnsType, dnsSettingConfig.dnsFlag, dnsSettingConfig.dnsTimeout, dnsSettingConfig.dnsRetry, dnsSettingConfig.dnsOption);
                BDUploadResolver.setDNSServer(dnsSettingConfig.dnsServerHost, dnsSettingConfig.dnsServerPort);
            }
            BDVideoUploaderBase uploader = videoUploaderHolder.uploader;
            ServerParamBuilder serverParamBuilder = new ServerParamBuilder();
            serverParamBuilder.reset();
            serverParamBuilder.addConfig(videoUploadConfig);
            uploader.setServerParameter(serverParamBuilder.build() + UploadServerParams.getParams());
            videoUploaderHolder.uploader.setEnableHttps(videoUploadConfig.enableHttps);
            // Unlike the other two builders, this one also sets slice size, slice retries, socket
            // count, alive fail time and log callback, and turns BOE off explicitly.
            videoUploaderHolder.uploader.setOpenBoe(false);
            int networkType403 = videoUploadConfig.networkType403;
            int networkType404 = videoUploadConfig.networkType404;
            videoUploaderHolder.uploader.setNetworkType(403, networkType403);
            videoUploaderHolder.uploader.setNetworkType(404, networkType404);
            if (videoUploadConfig.transportMode == 1) {
                videoUploaderHolder.uploader.setDataTransportProtocol(2);
            } else {
                videoUploaderHolder.uploader.setDataTransportProtocol(0);
            }
            // QUIC is only used while the quic config has not expired yet
            boolean useQuic = uploadAuthKey.quicConfig != null && System.currentTimeMillis() < uploadAuthKey.quicConfig.expireTime;
            // videoHost is read through a null guard so the log line itself cannot throw.
            UploadLogger.d("UploadQuic: " + useQuic + ", quicConfig: " + uploadAuthKey.quicConfig + ", videoHost: " + (uploadAuthKey.videoConfig != null ? uploadAuthKey.videoConfig.uploadDomain : null));
            if (useQuic) {
                // If the stored QUIC config is empty or fails to parse, customQuicConfig stays empty and an
                // empty custom config is still set.
                String config = QuicConfigStore.INSTANCE.getConfig();
                String customQuicConfig = "";
                if (config.length() != 0) {
                    try {
                        // Parses the stored JSON object and adds authkey_info holding the key's
                        // QUIC host, e.g. {"a":1} with host h becomes an object with a and
                        // authkey_info {"host":"h"}; an existing authkey_info entry is replaced.
                        JSONObject quicJson = new JSONObject(config);
                        JSONObject authKeyInfo = new JSONObject();
                        authKeyInfo.put("host", uploadAuthKey.quicConfig.host);
                        quicJson.put("authkey_info", authKeyInfo);
                        customQuicConfig = quicJson.toString();
                    } catch (Exception e) {
                        UploadLogger.e(e);
                        UploadLogger.e("BDVideoUploader", "fillQuicConfig error: " + e.getMessage());
                    }
                }
                videoUploaderHolder.uploader.setCustomQUICConfig(customQuicConfig);
                UploadLogger.d("BDVideoUploader", "UploadQuic: setCustomQUICConfig, value: " + customQuicConfig);
            }
            return videoUploaderHolder;
        }
        throw new IllegalArgumentException("upload video authorization2 config is null");
    }

    @Override
    public final boolean isCanUseUpload() {
        if (canUseUpload) {
            return true;
        }
        // Probe once whether the native uploader can be created
        try {
            // Only whether construction throws matters here; the probe object is closed straight
            // after.
            BDVideoUploaderBase probe = new BDVideoUploader();
            canUseUpload = true;
            probe.close();
            return true;
        } catch (Exception e) {
            UploadLogger.w("check isCanUseUpload: fasle, errmsg: " + e.getMessage());
            UploadLogger.e(e);
            return false;
        }
    }

    @Override
    public final int getUploaderType() {
        return 1;
    }

    @Override
    public final boolean isCanPreUpload() {
        return true;
    }

    @Override
    public final AbstractImageUploader genImageXUploader(ImageUploadConfig imageUploadConfig) {
        return new ImageXUploaderImpl(imageUploadConfig);
    }
}
