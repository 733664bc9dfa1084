package app.core;

import java.util.ArrayList;

/**
 * Factory for the play URL fetcher.
 */
public final class CacheStrategyFactory {

  /**
   * Creates a PlayUrlFetcher with the configured hooks.
   *
   * <p>The fetcher gets:
   * <ul>
   *   <li>All hooks from the URL config, if there are any</li>
   *   <li>PlayerCacheUrlHook unless the preload type is VideoCache</li>
   * </ul>
   *
   * @return a configured PlayUrlFetcher
   */
  public static PlayUrlFetcher create() {
    ArrayList hooks = new ArrayList<>();

    // Add configured hooks from the URL config
    if (PlayerSdk.getInstance().getConfig().getUrlConfig().getHooks() != null) {
      hooks.addAll(PlayerSdk.getInstance().getConfig().getUrlConfig().getHooks());
    }

    // Add PlayerCacheUrlHook unless the preload type is VideoCache
    if (PlayerSdk.getInstance().getConfig().getPlayerConfig().getPreloadType() != PreloadKey.VideoCache) {
      PlayerEngineApiV2 engine = PreloadManagerHolder.getManager();
      UrlResolver urlResolver = PlayerSdk.getInstance().getConfig().getUrlConfig().getUrlResolver();
      // The cache hook is added after every configured hook, so it is last in the list.
      hooks.add(new PlayerCacheUrlHook(engine, urlResolver));
    }

    PlayerSdk.getInstance().getConfig().getUrlConfig();
    return new PlayUrlFetcher(
      hooks
    );
  }
}
