// Stand-in for the TT player engine's default option set (the engine is not in this build): the defaults a config center config wraps.
package com.ss.ttm.player;

public class TTPlayerDefaultConfig {
}
