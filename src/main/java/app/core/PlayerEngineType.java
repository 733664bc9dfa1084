/*
 * Engine choices for the player, one of which is held in PlayerConfig.engineType.
 */
package app.core;

public enum PlayerEngineType {

    Ijk,
    IjkHardware,
    TT,
    EXO,
    TT_IJK_ENGINE,
    TT_HARDWARE,
    LIVE,
    TT_CONFIG_OPT
}
