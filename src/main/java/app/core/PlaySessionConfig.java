/*
 * Holds session pool and reuse settings as plain mutable fields. The defaults are a maximum pool
 * of 5, a core of 3 and one pooled session, with every boolean off.
 */
package app.core;

public final class PlaySessionConfig {
    public boolean enableMtkByteVC1Reuse;
    public int maxPoolSize = 5;
    public boolean singleThreadMode;
    public boolean enableSessionPool;
    public int corePoolSize = 3;
    public boolean enableSameCodecSessionReuse;
    public boolean enableSingleReuseFor264;
    public int sessionPoolSize = 1;

    @Override
    public final String toString() {
        // Besides the fields, the string also reports several fixed literal settings that this
        // class cannot change.
        return "PlaySessionConfig{singleThreadMode=" + this.singleThreadMode + ", enableSessionPool=" + this.enableSessionPool + ", enableSameCodecSessionReuse=" + this.enableSameCodecSessionReuse + ", enableSingleReuseFor264=" + this.enableSingleReuseFor264 + ", enableMtkByteVC1Reuse=" + this.enableMtkByteVC1Reuse + ", maxPoolSize=" + this.maxPoolSize + ", corePoolSize=" + this.corePoolSize + ", sessionPoolSize=" + this.sessionPoolSize + ", enablePrerenderSessionReuse=" + false + ", enablePrerenderSessionReuse4Dash=" + true + ", enableReuseForAudioOnly=" + false + ", enableSessionReuseRefactor=" + false + ", disableReuseFor264=" + false + ", maxMismatchCnt=" + 0 + ", enableSessionPoolAdjustMethod=" + false + '}';
    }
}
