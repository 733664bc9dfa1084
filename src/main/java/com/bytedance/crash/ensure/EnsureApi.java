/*
 * Installs one process-wide IEnsure implementation that turns "not reach here" reports into
 * exception reports on the crash SDK's logger, under the channel "core_exception_monitor".
 * install() builds an anonymous IEnsure, registers it with ServiceLocator and then stores it in
 * EnsureHelper.ensureImpl. The static installed flag makes every later call return at once. Before
 * reaching the logger, reports are screened by ExceptionCollector.isFiltered, by ExceptionFilter's
 * network-error check, or by both, depending on the overload.
 */
package com.bytedance.crash.ensure;

import app.core.CrashSdk;
import app.core.ExceptionCollector;
import app.core.ExceptionFilter;
import app.core.ExceptionRecord;
import core.ServiceLocator;

import com.bytedance.services.apm.api.IEnsure;

import ensure.EnsureHelper;

import java.util.Collection;
import java.util.Map;

public final class EnsureApi {
    /**
     * Set by install() and never cleared, so it reads true from the first call onward, whether or
     * not registration succeeded.
     */
    public static boolean installed;

    public static void install() {
        if (installed) {
            return;
        }
        // Set before the try block, so a second call returns early even if the first one threw
        // during registration.
        installed = true;
        try {
            // Each reportLogException overload forwards to the matching ensureNotReachHere
            // overload, so both entry points share one reporting path.
            IEnsure ensureObj = new IEnsure() {
                @Override
                public void reportLogException(int type, Throwable e, String description) {
                    // The int type argument is not forwarded; only the throwable and description
                    // reach the report.
                    ensureNotReachHere(e, description);
                }

                @Override
                public void reportLogException(Throwable e) {
                    ensureNotReachHere(e);
                }

                @Override
                public void reportLogException(Throwable e, String str) {
                    ensureNotReachHere(e, str);
                }

                @Override
                public boolean ensureFalse(boolean stateExp) {
                    return false;
                }

                @Override
                public boolean ensureFalse(boolean stateExp, String detail) {
                    return false;
                }

                @Override
                public boolean ensureFalse(boolean stateExp, String detail, Map<String, String> attachedInfos) {
                    return false;
                }

                @Override
                public boolean ensureNotEmpty(Collection collection) {
                    return false;
                }

                @Override
                public boolean ensureNotNull(Object notNullObj) {
                    return false;
                }

                @Override
                public boolean ensureNotNull(Object notNullObj, String detail) {
                    return false;
                }

                @Override
                public void ensureNotReachHere() {
                    ExceptionCollector logger = CrashSdk.getLogger();
                    String channel = "core_exception_monitor";
                    // The filter is consulted before the stack trace is captured, so a filtered
                    // channel skips the stack walk and record construction entirely.
                    if (!logger.isFiltered(channel, null)) {
                        Thread th = Thread.currentThread();
                        // The record carries no throwable; the calling thread's current stack
                        // trace and name stand in for it.
                        ExceptionRecord report = new ExceptionRecord(
                                null, th.getStackTrace(),
                                5, null, null,
                                th.getName(), channel);
                        logger.report(report);
                    }
                }

                @Override
                public void ensureNotReachHere(String detail) {
                    ExceptionCollector logger = CrashSdk.getLogger();
                    String channel = "core_exception_monitor";
                    // The detail text is handed to the filter, so filtering can depend on the
                    // message as well as the channel.
                    if (!logger.isFiltered(channel, detail)) {
                        Thread th = Thread.currentThread();
                        ExceptionRecord report = new ExceptionRecord(
                                null, th.getStackTrace(),
                                5, detail,
                                null,
                                th.getName(), channel);
                        logger.report(report);
                    }
                }

                @Override
                public void ensureNotReachHere(String detail, Map<String, String> attachedInfos) {
                    ExceptionCollector logger = CrashSdk.getLogger();
                    String channel = "core_exception_monitor";
                    // Same path as the detail-only overload, with attachedInfos placed in the
                    // record alongside the detail.
                    if (!logger.isFiltered(channel, detail)) {
                        Thread th = Thread.currentThread();
                        ExceptionRecord report = new ExceptionRecord(
                                null, th.getStackTrace(),
                                5, detail,
                                attachedInfos,
                                th.getName(), channel);
                        logger.report(report);
                    }
                }

                @Override
                public void ensureNotReachHere(Throwable e) {
                    // Network errors are dropped before the logger is even fetched.
                    if (!ExceptionFilter.isNetworkError(e)) {
                        ExceptionCollector logger = CrashSdk.getLogger();
                        String channel = "core_exception_monitor";
                        // The filter here gets a null detail, because this overload has no
                        // message.
                        if (!logger.isFiltered(channel, null)) {
                            logger.reportException(null, e, channel, null);
                        }
                    }
                }

                @Override
                public void ensureNotReachHere(Throwable e, String detail) {
                    // Unlike the one-argument form, no isFiltered call is made before
                    // reportException.
                    if (!ExceptionFilter.isNetworkError(e)) {
                        ExceptionCollector logger = CrashSdk.getLogger();
                        logger.reportException(detail, e, "core_exception_monitor", null);
                    }
                }

                @Override
                public void ensureNotReachHere(Throwable e, String detail, Map<String, String> attachedInfos) {
                    // All screening and reporting for this overload is left to
                    // ExceptionFilter.reportCoreException.
                    ExceptionFilter.reportCoreException(e, detail, attachedInfos);
                }

                @Override
                public boolean ensureTrue(boolean stateExp) {
                    return false;
                }

                @Override
                public boolean ensureTrue(boolean stateExp, String detail) {
                    return false;
                }

                @Override
                public boolean ensureTrue(boolean stateExp, String detail, Map<String, String> attachedInfos) {
                    return false;
                }
            };
            // Registration with ServiceLocator comes first, so if it throws,
            // EnsureHelper.ensureImpl is left unassigned and the catch block absorbs the error.
            ServiceLocator.registerService(IEnsure.class, ensureObj);
            EnsureHelper.ensureImpl = ensureObj;
        } catch (Throwable e) {
            // registration failures are silently ignored
        }
    }
}
