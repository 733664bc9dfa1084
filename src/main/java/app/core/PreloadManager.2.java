package app.core;

/**
 * 戦略インスタンスを保持する。<br>
 * 設定に応じて Default / Alternate を切り替える。
 */
public final class PreloadManager {

  /** イベントリスナー */
  public static OnStateChangeListener callback;

  /**
   * 設定に応じた戦略インスタンス。
   */
  public static final PlayerStrategy strategy;

  static {
    AppConfig config =
        PlayerSdk.getInstance().getConfig();
    int type =
        config.getPlayerConfig()
            .getStrategyConfig().strategyType;
    // Chosen once at class load: strategyType 1 selects Default, any other value Alternate.
    strategy = (type == 1)
        ? new DefaultStrategy()
        : new AlternateStrategy();
  }
}
