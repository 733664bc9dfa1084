/*
 * Turns a HashMap of playback inputs into a string map of quality request parameters and into a
 * PlayerModel with one bit-rate entry per source item. Both methods read the URL model stored
 * under "sim_video_url_model". buildQualityParams also writes the per-source speed factor into
 * PlayerCache.speedFactors and lazily caches the initial speed in QualityCache.initialSpeed, so
 * the player config is asked for it only while that field is null. buildPlayerModel uses
 * PlayerFeatureFlags to choose the URL, the format and whether the bit-rate index is copied.
 */
package app.core;

import android.text.TextUtils;

import com.ss.android.ugc.playerkit.simapicommon.model.SimBitRate;
import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * リクエストパラメータ構築ユーティリティ。<br>
 * 帯域リクエストに付加するパラメータとプレイヤーモデルを生成する。
 */
public final class BitRateModelBuilder {

  /**
   * ビットレートカーブに基づく調整パラメータを生成する。<br>
   * カーブ調整モード、jsonInfo の補正係数、
   * 初期ネットワーク速度をリクエストパラメータに含める。
   *
   * @param base 入力パラメータ
   * @return 調整済みリクエストパラメータ
   */
  public static Map buildQualityParams(Map base) {
    // Every value is put as a string, into a new map separate from the input map.
    HashMap<String, String> qualityParams = new HashMap<>();

    // プリロード設定を反映する
    PlayerSdk sdk = PlayerSdk.getInstance();
    AppConfig config = sdk.getConfig();
    PlayerConfig playerConfig = config.getPlayerConfig();
    // The preload setting is sent under "use_last_network_speed" as "1" when enabled and "0" when
    // not.
    String flag = (playerConfig.isPreloadEnabled()) ? "1" : "0";
    qualityParams.put("config_quality",
        String.valueOf(PreloadConfig.configQuality));
    qualityParams.put("use_last_network_speed", flag);

    // 入力のネットワーク速度をそのまま設定する
    HashMap params = (HashMap) base;
    // String.valueOf turns a missing "internet_speed" entry into the text "null" rather than
    // failing.
    String networkSpeed =
        String.valueOf(params.get("internet_speed"));
    qualityParams.put("internet_speed", networkSpeed);

    // 帯域カーブ関連の値を取得する
    int curveAdjustMode =
        ((Number) PlayerFeatureFlags.curveAdjustMode.getValue()).intValue();
    // The URL model may be absent; querySpeedFactor and the source-key check below both allow
    // null.
    SimVideoUrlModel videoUrl =
        (SimVideoUrlModel) params.get("sim_video_url_model");

    // jsonInfo から補正係数を取得する
    float curveFactor = querySpeedFactor(videoUrl);

    // ソースキーが空でない場合のみキャッシュに格納する
    PlayerCache cache = PlayerCache.instance;
    // With no URL model or an empty source id nothing is cached, though the factor, then 1.0, is
    // still sent.
    String sourceKey = (videoUrl != null) ? videoUrl.sourceId : null;
    if (!TextUtils.isEmpty(sourceKey)) {
      // A later call for the same source id replaces the factor stored earlier.
      cache.speedFactors.put(sourceKey, curveFactor);
    }
    // Example: mode 2 and factor 1.25 are sent as "2" and "1.25".
    qualityParams.put("curve_adjust_mode",
        String.valueOf(curveAdjustMode));
    qualityParams.put("curve_adjust_factor",
        String.valueOf(curveFactor));

    // The initial speed is read once; later calls reuse the cached value even if the player config
    // changes.
    if (QualityCache.initialSpeed == null) {
      PlayerSdk sdk2 = PlayerSdk.getInstance();
      AppConfig config3 = sdk2.getConfig();
      PlayerConfig planMD = config3.getPlayerConfig();
      int initialSpeed = planMD.getInitialSpeed();
      QualityCache.initialSpeed = Integer.valueOf(initialSpeed);
    }
    Integer initialSpeed2 = QualityCache.initialSpeed;

    if (initialSpeed2 != null) {
      qualityParams.put("initial_speed", initialSpeed2.toString());
    }

    // "bitrate_curve" must be present, since its getters are called without a null check.
    MediaMetrics bitrateCurve =
        (MediaMetrics) params.get("bitrate_curve");
    // Example: min 100, median 200, max 300, average 180, deviation 20 give
    // "param_a=100&param_b=200&param_c=300&param_d=180&min_bitrate=20".
    String bitMap = "param_a=" + bitrateCurve.getMinValue()
        + "&param_b=" + bitrateCurve.getMedianValue()
        + "&param_c=" + bitrateCurve.getMaxValue()
        + "&param_d=" + bitrateCurve.getAverageValue()
        + "&min_bitrate=" + bitrateCurve.getDeviation();

    // The five curve statistics go out as one ampersand-joined string under "dynamic_curve".
    qualityParams.put("dynamic_curve", bitMap);

    return qualityParams;
  }

  /**
   * jsonInfo からQPRF値を抽出する。<br>
   * jsonInfo が存在しない場合や解析に失敗した場合はデフォルト値を返す。
   *
   * @param videoUrl ビデオURLモデル
   * @return QPRF値（デフォルト1.0）
   */
  private static float querySpeedFactor(SimVideoUrlModel videoUrl) {
    // No model or empty jsonInfo gives the neutral factor 1.0 without parsing.
    if (videoUrl == null || TextUtils.isEmpty(videoUrl.jsonInfo)) {
      return 1.0F;
    }
    try {
      // A missing "qprf" key yields "1.0", so absence and the default agree.
      String qprfVal = JsonTextParser.parse(videoUrl.jsonInfo).getJsonObject().optString("qprf", "1.0");
      if (!TextUtils.isEmpty(qprfVal)) {
        // Example: "0.8" returns 0.8; non-numeric text throws inside the try and ends at 1.0.
        return Float.parseFloat(qprfVal);
      }
    } catch (Exception e) {
      // jsonInfo のパースに失敗した場合はデフォルト値を返す
    }
    return 1.0F;
  }

  /**
   * プレイヤーモデルを構築する。<br>
   * 動画URL情報とビットレートリストから PlayerModel を生成する。
   *
   * @param base ソースデータ
   * @return プレイヤーモデル
   */
  public static PlayerModel buildPlayerModel(Map base) {
    // The input must be a HashMap; another Map type makes this cast throw ClassCastException.
    HashMap params = (HashMap) base;
    SimVideoUrlModel urlModel =
        (SimVideoUrlModel) params.get("sim_video_url_model");
    List<SimBitRate> simBitRateList =
        (List<SimBitRate>) params.get("sim_bitrate_list");

    // Without a URL model no player model is built and the caller receives null.
    if (urlModel == null) {
      return null;
    }

    PlayerModelBuilder builder = new PlayerModelBuilder();

    // sourceId が空の場合はURLをフォールバックとして使用する
    boolean uriFallback =
        (Boolean) PlayerFeatureFlags.useUriWhenSourceIdEmpty.getValue();
    boolean dashFlag =
        (Boolean) PlayerFeatureFlags.dashFileHashEnabled.getValue();

    // URL choice: the uri when the fallback flag is on and sourceId is empty, the uri for DASH
    // when the DASH flag is on, otherwise sourceId.
    if (uriFallback && TextUtils.isEmpty(urlModel.sourceId)) {
      builder.setUrl(urlModel.uri);
    } else if (dashFlag && urlModel.isDashFormat()) {
      builder.setUrl(urlModel.uri);
    } else {
      builder.setUrl(urlModel.sourceId);
    }
    // The cast applies before the division, so milliseconds become whole seconds: 15500 gives 15.
    builder.duration = (int) urlModel.duration / 1000;

    // ビットレートインデックスを設定から適用する
    boolean useBitRateIdx =
        (Boolean) PlayerFeatureFlags.useBitRateIndex.getValue();
    if (useBitRateIdx) {
      // With the flag off, the builder keeps its own bit-rate index.
      builder.bitRateIndex = urlModel.bitRateIndex;
    }

    // A missing or empty list gives a model with exactly one placeholder entry built from the URL
    // model alone.
    if (simBitRateList == null || simBitRateList.size() == 0) {
      // ビットレートが無い場合はデフォルトのモデルを作成する
      boolean dashFallback =
          (Boolean) PlayerFeatureFlags.dashFileHashEnabled.getValue();
      String fileHash = DEFAULT_STRING;
      String format = DEFAULT_STRING;
      // Here a first URL ending "a.m3u8" gets an empty format, since only mp4 and mp3 suffixes are
      // recognised.
      if (dashFallback && urlModel.isDashFormat()) {
        fileHash = urlModel.fileHash;
        format = "dash";
      } else if (urlModel.urlList != null
          && urlModel.urlList.size() > 0
          && urlModel.urlList.get(0) != null) {
        fileHash =
            (urlModel.urlKey != null) ? urlModel.urlKey
                : DEFAULT_STRING;
        String url0 = (String) urlModel.urlList.get(0);
        format = url0.endsWith("mp4") ? "mp4"
            : (url0.endsWith("mp3") ? "mp3" : DEFAULT_STRING);
      }

      int width = urlModel.width;
      int height = urlModel.height;
      Resolution resolution = Resolution.Undefine;
      long size = urlModel.size;
      String sourceKey = urlModel.getaK();
      String checksum = urlModel.getFileCheckSum();
      // When the setting equals 1, the entry carries an empty URL list instead of the model's
      // URLs.
      List<String> urlList =
          (SettingsHolder.settings.useEmptyUrlList == 1)
              ? Collections.<String>emptyList()
              : urlModel.urlList;

      BitRateModel bitRateModel = new BitRateModel();
      bitRateModel.index = 0;
      bitRateModel.width = width;
      bitRateModel.height = height;
      // The placeholder entry sets its bit rate to -1, while per-item entries copy the source bit
      // rate.
      bitRateModel.bitRate = -1L;
      bitRateModel.size = size;
      bitRateModel.fileHash = fileHash;
      bitRateModel.checksum = checksum;
      bitRateModel.codec = "h264";
      bitRateModel.format = format;
      bitRateModel.extraInfo = null;
      bitRateModel.resolution = resolution;
      bitRateModel.videoType = "normal";
      bitRateModel.qualityType = "";
      bitRateModel.gearName = "";
      bitRateModel.sourceKey = sourceKey;
      bitRateModel.urlList = urlList;
      bitRateModel.extraInfoList = null;
      bitRateModel.playAddr = DEFAULT_STRING;
      bitRateModel.extraParams = DEFAULT_STRING;
      builder.addBitRate(bitRateModel);

      return builder.build();
    }

    // One entry is added per item, in list order, including items that have no URLs.
    for (SimBitRate simBitRate : simBitRateList) {
      String fileHash = DEFAULT_STRING;
      String format = DEFAULT_STRING;
      boolean dashFileHashEnabled =
          (Boolean) PlayerFeatureFlags.dashFileHashEnabled.getValue();

      if (dashFileHashEnabled && urlModel.isDashFormat()) {
        format = "dash";
        fileHash = (simBitRate.playAddr != null)
            ? simBitRate.playAddr.fileHash : DEFAULT_STRING;
      } else if (simBitRate.urlList() != null
          && simBitRate.urlList().size() > 0
          && simBitRate.urlList().get(0) != null) {
        String url0 = (String) simBitRate.urlList().get(0);
        // mp3 で終わるもの以外は mp4 として扱う
        format = (!url0.endsWith("mp4") && url0.endsWith("mp3"))
            ? "mp3" : "mp4";
        fileHash = (simBitRate.getUrlKey() != null)
            ? simBitRate.getUrlKey() : DEFAULT_STRING;
      }

      // For an item with no URLs this stays null, and null is what addBitRate receives.
      BitRateModel bitRateModel = null;
      if (simBitRate.urlList() != null && simBitRate.urlList().size() > 0) {
        String gearStrValue = simBitRate.getGearName();
        String qualityType = String.valueOf(simBitRate.getQualityType());
        int width = urlModel.width;
        int height = urlModel.height;
        Resolution resolution = Resolution.Undefine;
        long bitRate = simBitRate.getBitRate();
        // The numeric codec type is mapped to a name through CodecNames.
        String codec = CodecNames.codecName(simBitRate.codecType);
        long size = simBitRate.getSize();
        String sourceKey = urlModel.getaK();
        String checksum = simBitRate.getChecksum();
        // Without play-address info the entry's play address is left as the empty default.
        String playAddr = (simBitRate.getPlayAddrInfo() != null)
            ? simBitRate.getPlayAddrInfo().addrValue : DEFAULT_STRING;
        List<String> urlList =
            (SettingsHolder.settings.useEmptyUrlList == 1)
                ? Collections.<String>emptyList() : simBitRate.urlList();

        bitRateModel = new BitRateModel();
        // Every entry is given index 0, as in the placeholder path.
        bitRateModel.index = 0;
        bitRateModel.width = width;
        bitRateModel.height = height;
        bitRateModel.bitRate = bitRate;
        bitRateModel.size = size;
        bitRateModel.fileHash = fileHash;
        bitRateModel.checksum = checksum;
        bitRateModel.codec = codec;
        bitRateModel.format = format;
        bitRateModel.extraInfo = null;
        bitRateModel.resolution = resolution;
        bitRateModel.videoType = "normal";
        bitRateModel.qualityType = qualityType;
        bitRateModel.gearName = gearStrValue;
        bitRateModel.sourceKey = sourceKey;
        bitRateModel.urlList = urlList;
        bitRateModel.extraInfoList = null;
        bitRateModel.playAddr = playAddr;
        bitRateModel.extraParams = DEFAULT_STRING;
      }
      builder.addBitRate(bitRateModel);
    }

    return builder.build();
  }

  /**
   * Used for missing file hash, format, play address and extra params.
   */
  private static final String DEFAULT_STRING = "";

}
