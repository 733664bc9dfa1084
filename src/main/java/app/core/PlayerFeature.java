/*
 * Player feature names as enum constants; their declaration order fixes each ordinal.
 */
package app.core;

public enum PlayerFeature {
    VidPlay,
    Dash,
    SuperRes,
    PlayerImplOrigin,
    VideoCache,
    Audio,
    SubTitle,
    BandwidthFactor,
    VideoModel,
    DataSource,
    Brightness,
    SimplifyAsyncPlayer,
    PlaySessionManagerV3,
    MDLV2Exp,
    MDLV2Fix,
    Bpea
}
