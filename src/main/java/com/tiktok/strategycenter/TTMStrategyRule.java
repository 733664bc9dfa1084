/*
 * Rule description passed to TTMStrategyCenter for registration: a rule name, one of three sources
 * (text in rule, bytes in byteRule or a native address in ruleStrAddr), the overWrite flag and a
 * contentType whose value goes to native code as the source type.
 */
package com.tiktok.strategycenter;

public class TTMStrategyRule {

    public final String ruleName;
    public String rule;
    public boolean overWrite;
    public long ruleStrAddr;
    public byte[] byteRule;
    public RuleContentType contentType;

    /**
     * 规则初始化
     *
     * @param ruleName     规则模块名称
     * @param ruleStrAddr  ruleStrAddr
     * @param overWrite    是否重写
     * @param contentType  contentType
     */
    public TTMStrategyRule( String ruleName, long ruleStrAddr, boolean overWrite, RuleContentType contentType) {
        this.ruleStrAddr = ruleStrAddr;
        this.ruleName = ruleName;
        this.overWrite = overWrite;
        this.contentType = contentType;
    }

    /**
     * Address form with the content type fixed to CONTENT_STRING.
     */
    public TTMStrategyRule(String ruleName, long ruleStrAddr, boolean overWrite) {
        this.ruleStrAddr = ruleStrAddr;
        this.ruleName = ruleName;
        this.overWrite = overWrite;
        this.contentType = RuleContentType.CONTENT_STRING;
    }

    /**
     * This form and the byte form below set overWrite to false and leave ruleStrAddr at 0, so
     * registration accepts them only with non-empty text or a non-null byte array.
     */
    public TTMStrategyRule(String ruleName, String rule) {
        this.rule = rule;
        this.contentType = RuleContentType.CONTENT_STRING;
        this.ruleName = ruleName;
        this.overWrite = false;
    }

    public TTMStrategyRule(String ruleName, byte[] byteRule) {
        this.byteRule = byteRule;
        this.contentType = RuleContentType.CONTENT_BYTE;
        this.ruleName = ruleName;
        this.overWrite = false;
    }

}
