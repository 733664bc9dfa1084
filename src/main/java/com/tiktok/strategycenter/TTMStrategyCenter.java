/*
 * Java side of a native CEP rule engine: rules are registered under a business name and rule name,
 * then run either synchronously or asynchronously, and their results go to callbacks. Construction
 * starts one static handler thread, gives ruleCallBack to native code and builds a shared pool
 * when no executor is set. An asynchronous run executes the rule on the handler thread and the
 * callback on the pool. Each rule and bytecode method first checks TTMCore's enable flag, and when
 * it is off returns false, 0, null, an empty result or nothing.
 */
package com.tiktok.strategycenter;

import X.StrategyCenterHolder;
import X.StrategyThreadPoolExecutor;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.bytedance.bpea.transmit.delegate.DelegateHandler;
import com.bytedance.pitaya.cep_engine.CepEngineManager;
import com.tiktok.ttm.TTMCore;
import com.tiktok.ttm.TTMInput;
import com.tiktok.ttm.TTMOutput;
import com.tiktok.ttm.TTMParamData;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TTMStrategyCenter {

    /**
     * The constructor starts this thread, and a Java thread can be started only once, so only one
     * TTMStrategyCenter may be constructed per process.
     */
    public final static HandlerThread handlerThread = new HandlerThread("ttmStrategyCenterThread");
    /**
     * Keyed by bizName + ruleName with no separator, so two different pairs with the same
     * concatenation, such as "ab"+"c" and "a"+"bc", share one entry.
     */
    public static final ConcurrentHashMap<String, TTMStrategyRunCallBack> callBackHashMap = new ConcurrentHashMap<>();
    /**
     * Stays null until the constructor or setExecutor() assigns it; asyncProcessBizCepRule runs
     * every callback on it.
     */
    public static ExecutorService executor = null;
    /**
     * Bound to the handler thread's looper; rule runs posted here execute one at a time, in
     * posting order.
     */
    public static Handler threadHandler;

    public static TTMStrategyCenter getInstance(){
        return StrategyCenterHolder.INSTANCE;
    }

    public TTMStrategyCenter() {
        handlerThread.start();
        // start() must come first, because getLooper() waits until the running thread has prepared
        // its looper.
        threadHandler = new DelegateHandler(handlerThread.getLooper());
        // ruleCallBack is a static field, so it is already assigned here even though it is
        // declared below; native code gets this one dispatcher, not the per-rule callbacks.
        initStategyCenter(ruleCallBack);
        CepEngineManager.INSTANCE.init();
        // An executor given to setExecutor() before construction is kept; the default pool is
        // built only when none exists.
        if (executor == null) {
            //线程池的大小设置为2*cpu数量，至少为6
            int threadSize = Math.max(Runtime.getRuntime().availableProcessors() * 2, 6);
            // Core and maximum size are equal and the queue is unbounded, so extra tasks wait in
            // the queue instead of adding threads.
            ThreadPoolExecutor executor = new StrategyThreadPoolExecutor(threadSize, threadSize, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue());
            // Idle core threads end after the 30-second keep-alive, so an idle pool shrinks to no
            // threads.
            executor.allowCoreThreadTimeOut(true);
            TTMStrategyCenter.executor = executor;
        }
    }

    public static void setExecutor(ExecutorService threadPool) {
        // A null argument is ignored, and the current executor stays in place.
        if (threadPool != null) {
            executor = threadPool;
        }
    }

    public static native void initStategyCenter(TTMStrategyRunCallBack callBack);

    /**
     * 返回TTM模块的可用状态
     *
     * @return isEnable 是否可用
     */
    public static boolean getIsEnable() {
        return TTMCore.sInstance.isEnable();
    }

    /**
     * 异步模型处理接口
     *
     * @param bizName   业务名称
     * @param ruleName  规则名称
     * @param paramData 参数数据
     * @param userData  用户数据
     * @param callBack  回调函数
     */
    public void asyncProcessBizCepRule(String bizName, String ruleName, TTMParamData paramData, long userData, TTMStrategyRunCallBack callBack) {
        // When TTM is off, nothing is posted and callBack is never called.
        if (!TTMCore.sInstance.isEnable()) {
            return;
        }
        try {
            // 规则在handler线程上执行，回调交给线程池
            threadHandler.post(() -> {
                TTMStrategyResult result = syncProcessBizCepRule(bizName, ruleName, paramData, userData);
                executor.execute(() -> {
                    callBack.run(result);
                });
            });
        } catch (Throwable e) {
        }
    }

    /**
     * 注册一个CEP规则
     *
     * @param bizName 业务模块名称
     * @param rule    CEP rule model
     * @return true表示注册成功
     */
    public boolean registerBizCepRule(String bizName, TTMStrategyRule rule) {
        // Delegates with mgrAddr set to 0.
        return registerBizCepRule(bizName, rule, 0);
    }

    /**
     * 注册一个CEP规则
     *
     * @param bizName 业务模块名称
     * @param rule    CEP rule model
     * @param mgrAddr 可以为0
     * @return true表示注册成功
     */
    public boolean registerBizCepRule(String bizName, TTMStrategyRule rule, long mgrAddr) {
        if (!TTMCore.sInstance.isEnable()) {
            return false;
        }

        String ruleName = rule.ruleName;
        String sourceRule = rule.rule;
        long ruleAddr = rule.ruleStrAddr;
        // A rule needs a rule name, a business name and at least one source: non-empty text, a
        // non-zero ruleStrAddr or a non-null byteRule. Example: new TTMStrategyRule("r", "") has
        // empty text, address 0 and no bytes, so this returns false without a native call.
        if (TextUtils.isEmpty(ruleName) || TextUtils.isEmpty(bizName) || (TextUtils.isEmpty(sourceRule) && ruleAddr == 0 && rule.byteRule == null)) {
            return false;
        }
        // mgrAddr goes into the native registerFuzzyField parameter, and contentType.value is
        // passed as sourceType.
        return nativeRegisterBizCepRule(bizName, ruleName, sourceRule, rule.byteRule, ruleAddr, rule.overWrite, mgrAddr, rule.contentType.value);
    }

    /**
     * 批量注册CEP规则
     *
     * @param bizName            业务模块名称
     * @param ruleList           CEP rule 模型列表
     * @param failedList         收集注册失败的规则，可以为null
     * @return true表示全部注册成功
     */
    public boolean registerBizCepRules(String bizName, List<TTMStrategyRule> ruleList, List<TTMStrategyRule> failedList, long registerFuzzyField) {
        if (!TTMCore.sInstance.isEnable()) {
            return false;
        }
        // bizName is checked once for the whole batch; each rule's name and source are checked
        // inside the loop.
        if (TextUtils.isEmpty(bizName)) {
            return false;
        }
        // Starts true and turns false on any failure, but the loop keeps going so that every rule
        // is tried; an empty list returns true.
        boolean result = true;
        //批量注册rule
        for (TTMStrategyRule rule : ruleList) {
            String ruleName = rule.ruleName;
            String sourceRule = rule.rule;
            long ruleAddr = rule.ruleStrAddr;
            // Same source check as the single-rule method; a rule that fails it is recorded as
            // failed without a native call.
            if (TextUtils.isEmpty(ruleName) || (TextUtils.isEmpty(sourceRule) && ruleAddr == 0 && rule.byteRule == null)) {
                result = false;
                if (failedList != null) {
                    failedList.add(rule);
                }
                continue;
            }
            // The same registerFuzzyField value is passed for every rule in the batch.
            if (!nativeRegisterBizCepRule(bizName, ruleName, sourceRule, rule.byteRule, ruleAddr, rule.overWrite, registerFuzzyField, rule.contentType.value)) {
                result = false;
                if (failedList != null) {
                    failedList.add(rule);
                }
            }
        }
        return result;
    }

    /**
     * 清理一个CEP执行环境
     *
     * @param bizName  业务模块名称
     * @param ruleName 要清理的规则名称
     * @return true表示清理成功
     */
    public boolean cleanBizCepRule(String bizName, String ruleName) {
        if (!TTMCore.sInstance.isEnable()) {
            return false;
        }
        return nativeCleanBizCepRule(bizName, ruleName);
    }

    /**
     * 同步模型处理接口
     *
     * @param bizName   业务名
     * @param ruleName  规则名
     * @param paramData 参数数据
     * @param userData  用户数据
     * @return 同步返回结果
     */
    public TTMStrategyResult syncProcessBizCepRule(String bizName, String ruleName, TTMParamData paramData, long userData) {
        // Starts as a failed result with no error, the given names and an empty matchedEvents
        // array; nativeRunBizCepRule fills this object in place, so it is returned whether or not
        // the rule ran.
        TTMStrategyResult strategyRunResult = new TTMStrategyResult(false, null, ruleName, bizName, new Object[]{});
        if (!TTMCore.sInstance.isEnable()) {
            return strategyRunResult;
        }
        // A null paramData skips the native run, and the caller gets the initial failed result.
        if (paramData != null) {
            nativeRunBizCepRule(bizName, ruleName, paramData, strategyRunResult, userData);
        }
        return strategyRunResult;
    }

    /**
     * 注册rule的执行结果回调
     *
     * @param bizName        业务名
     * @param ruleName       规则名
     * @param strategyResult 规则执行结果回调
     * @return true表示注册成功
     */
    public boolean registerBizCepCallback(String bizName, String ruleName, TTMStrategyRunCallBack strategyResult) {
        if (!TTMCore.sInstance.isEnable()) {
            return false;
        }
        // Replaces any callback stored under the same key, and is stored before native
        // registration, so it stays even when nativeRegisterBizCepCallback returns false.
        callBackHashMap.put(bizName + ruleName, strategyResult);
        return nativeRegisterBizCepCallback(bizName, ruleName);
    }

    /**
     * 注销rule
     *
     * @param bizName  业务名
     * @param ruleName 规则名
     * @return true表示注销成功
     */
    public boolean unRegisterRule(String bizName, String ruleName) {
        if (!TTMCore.sInstance.isEnable()) {
            return false;
        }
        // Null names return false without a native call; empty strings still go through.
        if (bizName == null || ruleName == null) {
            return false;
        }
        return nativeUnRegisterRule(bizName, ruleName);
    }

    /**
     * 取消注册的rule回调
     *
     * @param bizName  业务名
     * @param ruleName 规则名
     * @return true表示取消成功
     */
    public boolean unRegisterBizCepCallback(String bizName, String ruleName) {
        if (!TTMCore.sInstance.isEnable()) {
            return false;
        }
        // The Java callback is removed even if the native unregistration that follows returns
        // false.
        callBackHashMap.remove(bizName + ruleName);
        return nativeUnRegisterBizCepCallBack(bizName, ruleName);
    }

    /**
     * 将业务CEP规则字符串转化为字节码
     *
     * @param ruleStr  CEP文本规则
     * @return 字节码的地址
     */
    public long parseTTMRuleByteCode(String ruleStr, long libCstar) {
        if (!TTMCore.sInstance.isEnable()) {
            return 0;
        }
        // Returns 0 when TTM is off; a non-zero result is an address of the kind that
        // releaseTTMRuleByteCode(long) takes.
        return TTMCore.JNIHelper.parseTTMRuleByteCode(ruleStr, libCstar);
    }

    /**
     * 将字节形式的CEP规则转化为字节码
     *
     * @param ruleStr  CEP规则内容
     * @return 字节码的地址
     */
    public long parseTTMRuleByteCode(byte[] ruleStr, long libCstar) {
        if (!TTMCore.sInstance.isEnable()) {
            return 0;
        }
        // ruleStr must not be null, because its length is read here and passed with the bytes.
        return TTMCore.JNIHelper.parseTTMRuleByteCode(ruleStr, ruleStr.length, libCstar);
    }

    /**
     * 处理CEP文本规则，返回字节码
     *
     * @param ruleStr  CEP文本规则
     * @return byte[]，TTM不可用时为null
     */
    public byte[] processTTMRuleByteCode(String ruleStr, long libCstar) {
        if (!TTMCore.sInstance.isEnable()) {
            return null;
        }
        return TTMCore.JNIHelper.processTTMRuleByteCode(ruleStr, libCstar);
    }

    /**
     * 释放字节码
     *
     * @param buf 字节码的地址
     */
    public void releaseTTMRuleByteCode(long buf) {
        if (!TTMCore.sInstance.isEnable()) {
            return;
        }
        TTMCore.JNIHelper.releaseTTMRuleByteCode(buf);
    }

    /**
     * 执行字节码规则
     *
     * @param input 指定输入
     * @return 执行结果
     */
    public TTMOutput runTTMRuleWithBinData(TTMInput input) {
        TTMCore core = TTMCore.sInstance;
        TTMOutput output = new TTMOutput();
        if (core.isEnable()) {
            // Uses one code source, in this priority order: a non-zero machineCodeAddress, then
            // machineCode, then machineCodeByte with its length. If TTM is off or none of them is
            // set, the new TTMOutput is returned untouched.
            if (input.machineCodeAddress != 0L) {
                // output is passed in and then returned, so the caller sees whatever execute
                // writes into it.
                TTMCore.JNIHelper.execute(input.paramData, input.paramType.typeVal, input.nativeParamAddress,
                        input.machineCodeAddress, input.extendedFunc, output);
            } else {
                if (input.machineCode != null) {
                    TTMCore.JNIHelper.execute(input.paramData, input.paramType.typeVal, input.nativeParamAddress,
                            input.machineCode, input.extendedFunc, output);
                    return output;
                }
                if (input.machineCodeByte != null) {
                    TTMCore.JNIHelper.execute(input.paramData, input.paramType.typeVal, input.nativeParamAddress,
                            input.machineCodeByte, input.machineCodeByte.length, input.extendedFunc, output);
                    return output;
                }
            }
        }
        return output;
    }

    //native functions
    public static native void nativeRunBizCepRule(String bizName, String ruleName, TTMParamData paramData, TTMStrategyResult strategyRunResult, long userData);

    public static native boolean nativeUnRegisterBizCepCallBack(String bizName, String ruleName);

    public static native boolean nativeUnRegisterRule(String bizName, String ruleName);

    public static native void nativeAddBusinessBuiltinFunction(String bizName, long pApi);

    public static native boolean nativeRegisterBizCepRule(String bizName, String ruleName, String sourceRule, byte[] dstByte, long ruleAddr, boolean overWrite, long registerFuzzyField, int sourceType);

    public static native boolean nativeRegisterBizCepCallback(String bizName, String ruleName);

    public static native boolean nativeCleanBizCepRule(String bizName, String ruleName);

    // native层的统一回调，转发给callBackHashMap中注册的回调
    public static TTMStrategyRunCallBack ruleCallBack = new TTMStrategyRunCallBack() {
        @Override
        public void run(TTMStrategyResult result) {
            // Looks up the same concatenated key that registerBizCepCallback stored; results with
            // no registered callback are dropped.
            TTMStrategyRunCallBack callBack = callBackHashMap.get(result.bizName + result.ruleName);
            if (callBack != null) {
                callBack.run(result);
            }

        }
    };
}
