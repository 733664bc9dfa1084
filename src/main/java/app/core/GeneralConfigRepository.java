/*
 * Adapts a CurrentConfigHolder to ConfigRepository for the general config: get reads the held
 * model and casts it, and set casts a model and stores it. Both capture any failure as a
 * ResultFailure and ask ResultBox for its throwable. On failure they log it under
 * ConfigModuleTag.TAG and throw a load or save error keyed to ConfigKeys.GENERAL.
 */
package app.core;

import kotlin.Unit;

public final class GeneralConfigRepository implements ConfigRepository {
   public final CurrentConfigHolder repository;

   public GeneralConfigRepository(CurrentConfigHolder repository) {
      this.repository = repository;
   }

   @Override
   public GeneralConfig get() {
      try {
         Object var2;
         try {
            ConfigModel config = repository.get();
            // An empty holder is turned into a failure here, so a null model ends as a
            // ConfigLoadError rather than a null result.
            if (config == null) {
               throw new NullPointerException();
            }
            // A model of another type fails this cast and takes the same error path.
            var2 = (GeneralConfig) config;
         } catch (Throwable var4) {
            var2 = new ResultFailure(var4);
         }

         Throwable var5 = ResultBox.exceptionOf(var2);
         if (var5 == null) {
            return (GeneralConfig) var2;
         }
         String var3 = ConfigModuleTag.TAG;
         AppLogger.DEFAULT.error("Getting current General config error", var3, var5);
         throw new ConfigLoadError(var5, ConfigKeys.GENERAL);
      } catch (Throwable thrown) {
         // Passes the thrown error, including the ConfigLoadError or ConfigSaveError built above,
         // out unchanged and without a checked declaration.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void set(ConfigModel config) {
      try {
         Object var2;
         try {
            // A model that is not a GeneralConfig fails here and ends as a ConfigSaveError.
            repository.set((GeneralConfig) config);
            var2 = Unit.INSTANCE;
         } catch (Throwable var5) {
            var2 = new ResultFailure(var5);
         }

         Throwable var4 = ResultBox.exceptionOf(var2);
         if (var4 == null) {
            return;
         }
         String var1 = ConfigModuleTag.TAG;
         AppLogger.DEFAULT.error("Setting current General config error", var1, var4);
         throw new ConfigSaveError(var4, ConfigKeys.GENERAL);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
