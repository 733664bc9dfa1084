/*
 * Builds a fixed lookup of encoded key strings, each indexed by a name made from a signature type
 * and a numeric key id.
 */
package app.core;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

public final class KeyRegistry implements KeyProvider {

    /**
     * Holds five entries, each named "<type value in lower case>-<id>"; id 0 under both types maps
     * to the same encoded string.
     */
    public final Map<String, String> keys;

    /**
     * Lower-casing with Locale.ROOT keeps names the same whatever the device locale. If
     * keyType.value were "Abc", id 2 would give "abc-2" and id -1 would give "abc--1", since the
     * id's minus sign follows the separator.
     */
    public final String formatKeyName(int keyId, SignatureType keyType) {
        String prefix = keyType.value.toLowerCase(Locale.ROOT);
        return String.format("%s-%s",
                Arrays.copyOf(new Object[]{prefix, String.valueOf(keyId)}, 2));
    }

    public KeyRegistry() {
        SignatureType configType = SignatureType.CONFIG;

        SignatureType geckoType = SignatureType.GECKO;
        // Each type and id pair is distinct, so no two entries share a name.
        this.keys = MapFactory.of(
                new Pair[]{
                        new Pair(this.formatKeyName(0, configType), "MIGbMBAGByqGSM49AgEGBSuBBAAjA4GGAAQAIx2jDZnNxKV3gU3yjK1E5MW/iYiNaDq98ocJLZMuqa0Z6XJoxNYcCbHdWqfG2kqaUi79gpA3s5QHLormhW3DNcYBsNUvYCIjukKowLlUUbYF4WQ+dqBoGHPT0Tc8KhEAnlEhl5Zbw0FWJhFtH5kdvJDkrr4fB02uHMkgZyLcCE6ytxs="),
                        new Pair(this.formatKeyName(2, configType), "MIGbMBAGByqGSM49AgEGBSuBBAAjA4GGAAQBapF4Sgw712CiNCMyI03qyb6riJ5Redfr+zsSNTUA8Xj8tBAcK5ul74S7Pv/rMQJwFMl5uvSbIyqYZsbCEUd3Fy0AuG683oSe5Dj1EL/MO2T+iNuxy7xtmrUBtWMrDec6BqfMQWzsyJNLzOroyvUFKWDQuYl9yXcXNusaqhAFBkuXukE="),
                        new Pair(this.formatKeyName(1, geckoType), "MIGbMBAGByqGSM49AgEGBSuBBAAjA4GGAAQATO+2xEkp2dMaIVqUBGuhQ7wahmt/M3rFicARpiMqkBnjbWk6rju1qnv94SylUBpdrRt2mXpyMmLrOEhazmgG5k4BZoBrelWOGADr77LGAq8zibOsRIANrYHI6WAI9FTy1h7N2xYM8eqgt2mdMt+xg1L5MU1mqkMaxMqOHDLlcLTcUIs="),
                        new Pair(this.formatKeyName(0, geckoType), "MIGbMBAGByqGSM49AgEGBSuBBAAjA4GGAAQAIx2jDZnNxKV3gU3yjK1E5MW/iYiNaDq98ocJLZMuqa0Z6XJoxNYcCbHdWqfG2kqaUi79gpA3s5QHLormhW3DNcYBsNUvYCIjukKowLlUUbYF4WQ+dqBoGHPT0Tc8KhEAnlEhl5Zbw0FWJhFtH5kdvJDkrr4fB02uHMkgZyLcCE6ytxs="),
                        new Pair(this.formatKeyName(-1, geckoType), "MIGbMBAGByqGSM49AgEGBSuBBAAjA4GGAAQAnW0mVeCch3oUttRp0wzuKjfDlluBQmyXgUIiCIK1VViHBT384Hd8/DPsnywnZ/7+CKOo8zWc0utS7e64BdpXB6kA8d55YZHJTCKNAxjX2AhTU3/pNlFQtCsAxe4rEYJo55kWPExR0IXzERYwYahxb3LbdFJFsBcv4NuYG8Hh+EaLq30=")
                }
        );
    }
}
