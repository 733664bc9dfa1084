/*
 * Mutable per-sample outcome filled by callers. The -1 and NONE values mark fields as unset, and
 * SamplingReport leaves most unset fields out of its JSON.
 */
package app.core;

public final class SamplingRecord {

    public SlaResult result = SlaResult.ResultNone;

    public CallbackStatus noSettingReason = CallbackStatus.NONE;

    public CallbackStatus noCacheSettingReason = CallbackStatus.NONE;

    public SettingSource source = SettingSource.NONE;

    public long firstConfigDelay = -1L;

    public long cacheTimestamp = -1L;

    public double enableBaseApiAll = -1.0d;

    public int enableApiAllUpload = -1;

    public boolean preSampling;

    public boolean sampled;

}
