package com.tiktok.strategycenter;

/**
 * Outcome of one rule run, filled in by native code or by the constructors. error is set only when
 * a reason is given.
 */
public class TTMStrategyResult {
    public Exception error;
    public boolean success;
    public Object[] matchedEvents;
    public String bizName;
    public String ruleName;

    public Exception getError() {
        return error;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    /**
     * success stays false and every reference stays null.
     */
    public TTMStrategyResult() {
    }

    /**
     * 轻量级的参数初始化函数
     *
     * @param bizName       业务名
     * @param ruleName      规则名
     * @param status        返回状态
     * @param matchedEvents 具体事件
     */
    public TTMStrategyResult(String bizName, String ruleName, boolean status, Object[] matchedEvents) {
        // Parameter order differs from the five-argument constructor (bizName before ruleName
        // here). Swapping the two strings still compiles.
        this.success = status;
        this.matchedEvents = matchedEvents;
        this.ruleName = ruleName;
        this.bizName = bizName;
    }

    /**
     * 完整的参数初始化函数
     *
     * @param status        返回状态
     * @param reason        返回的原因
     * @param ruleName      规则名
     * @param bizName       业务名
     * @param matchedEvents 具体事件
     */
    public TTMStrategyResult(boolean status, String reason, String ruleName, String bizName, Object[] matchedEvents) {
        this.success = status;
        // A null reason leaves error null, so getError() returning null means no reason was given.
        if (reason != null) {
            this.error = new Exception(reason);
        }
        this.ruleName = ruleName;
        this.bizName = bizName;
        this.matchedEvents = matchedEvents;
    }

    /**
     * 设置异常信息
     *
     * @param error 异常信息
     */
    public void setError(String error) {
        // Always wraps the message, even null, so getError() is non-null after any call.
        this.error = new Exception(error);
    }

    /**
     * 判断是否执行成功
     *
     * @return 是否执行成功真值
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * 设置规则处理成功结果
     *
     * @param success       结果是否成功
     * @param matchedEvents 成功的事件
     */
    public void setSuccessStatus(boolean success, Object[] matchedEvents) {
        // Leaves any earlier error in place.
        this.success = success;
        this.matchedEvents = matchedEvents;
    }

    public void setMatchedEvents(Object[] matchedEvents) {
        this.matchedEvents = matchedEvents;
    }

    public Object[] getMatchedEvents() {
        return matchedEvents;
    }
}
