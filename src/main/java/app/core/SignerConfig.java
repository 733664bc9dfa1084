/*
 * Holds what request signing uses: a query runner, a replaceable signing-key API, three built-in
 * signature entries and a lazily built key value. The built-in entries are fixed at construction
 * and do not depend on either argument.
 */
package app.core;

import java.util.List;

public final class SignerConfig implements RequestMarker {
   public final DataQueryRunner context;
   public final List<SignatureData> signingKeys;
   public final LazyValue5 lazyKey;

   /**
    * Not final, so the key API given to the constructor can be replaced later.
    */
   public SigningKeyApi config;

   public SignerConfig(DataQueryRunner context, SigningKeyApi keysEntry) {
      this.context = context;
      this.config = keysEntry;
      // One CONFIG entry with number 2 and two GECKO entries with numbers 0 and 1, all in raw
      // certificate mode with an embedded key string.
      this.signingKeys = ListFactory.listOf(new SignatureData[]{
            new SignatureData(SignatureType.CONFIG, 2,
                  CertificateMode.raw,
                  "MIGbMBAGByqGSM49AgEGBSuBBAAjA4GGAAQBapF4Sgw712CiNCMyI03qyb6riJ5Red"
                        + "fr+zsSNTUA8Xj8tBAcK5ul74S7Pv/rMQJwFMl5uvSbIyqYZsbCEUd3Fy0AuG683oSe5Dj1"
                        + "EL/MO2T+iNuxy7xtmrUBtWMrDec6BqfMQWzsyJNLzOroyvUFKWDQuYl9yXcXNusaqhAFBk"
                        + "uXukE="
            ),
            new SignatureData(SignatureType.GECKO, 0,
                  CertificateMode.raw,
                  "MIGbMBAGByqGSM49AgEGBSuBBAAjA4GGAAQAIx2jDZnNxKV3gU3yjK1E5MW/iYiNaD"
                        + "q98ocJLZMuqa0Z6XJoxNYcCbHdWqfG2kqaUi79gpA3s5QHLormhW3DNcYBsNUvYCIjukKo"
                        + "wLlUUbYF4WQ+dqBoGHPT0Tc8KhEAnlEhl5Zbw0FWJhFtH5kdvJDkrr4fB02uHMkgZyLcCE"
                        + "6ytxs="
            ),
            new SignatureData(
                  SignatureType.GECKO,
                  1,
                  CertificateMode.raw,
                  "MIGbMBAGByqGSM49AgEGBSuBBAAjA4GGAAQATO+2xEkp2dMaIVqUBGuhQ7wahmt/M"
                        + "3rFicARpiMqkBnjbWk6rju1qnv94SylUBpdrRt2mXpyMmLrOEhazmgG5k4BZoBrelWOGAD"
                        + "r77LGAq8zibOsRIANrYHI6WAI9FTy1h7N2xYM8eqgt2mdMt+xg1L5MU1mqkMaxMqOHDLlc"
                        + "LTcUIs="
            )
      });
      // Built from the shared AndroidKeyStoreSupplier instance; its value comes from that
      // supplier.
      this.lazyKey = LazyFactory.lazy(AndroidKeyStoreSupplier.instance);
   }
}
