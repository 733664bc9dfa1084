package X;

/**
 * The companion of LanguageMemoryFetcher (its Companion); it holds nothing.
 */
public final class MemoryCacheCompanion {
}
