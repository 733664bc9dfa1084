package app.core;

/** Allows users to override how so libraries are loaded. */
public interface CustomNativeLibraryLoader {
  /**
   * If this throws, SoLoader logs it and falls back to its default loading.
   */
  void loadLibrary(String libraryName);
}
