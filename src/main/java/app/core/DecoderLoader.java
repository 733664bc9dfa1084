package app.core;

// Loads the native video decoder once when player type 1 is configured.
public final class DecoderLoader {
   public static volatile boolean loaded;

   static {
      if (SettingsHolder.settings.playerType == 1) {
         // The lock and flag allow only one successful load. A failure is swallowed and leaves
         // loaded false, so check the flag before use.
         synchronized(DecoderLoader.class) {

            try {
               if (!loaded) {
                  CompatUtils.loadNativeLibrary("videodec");
                  loaded = true;
               }
            } catch (Throwable e) {
               e.toString();
            }

         }
      }
   }
}
