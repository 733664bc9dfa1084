/*
 * Sampling outcomes with the integer codes that SamplingReport writes as result. The codes are not
 * contiguous: 102 and 123 to 128 are unused. ResultNone, code 0, is the unset default in
 * SamplingRecord.
 */
package app.core;

public enum SlaResult {

    ResultNone(0),
    ResultSlaDisabled(100),
    ResultSlaNoSetting(101),
    ResultSlaMoveLineFeature(103),
    ResultSlaInvalidSdkAidHeader(104),
    ResultSlaNoAvailableSetting(105),
    ResultSlaNoAvailableRule(106),
    ResultSlaInvalidRequest(107),
    ResultSlaBaseApiAll(120),
    ResultSlaApiAllUpload(121),
    ResultSlaUrlRegexBlackList(122),
    ResultSlaNoMatchRule(129),
    ResultSlaHitCommonLogType(130),
    ResultSlaApiAllowList(131),
    ResultSlaMissCommonLogType(132);

    public final int code;

    SlaResult(int code) {
        this.code = code;
    }
}
