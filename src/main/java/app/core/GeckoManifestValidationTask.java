/*
 * Turns a list of manifest entries into a GeckoValidationError and reports it for a package file
 * by launching a ValidationReportContinuation on the global launcher. The callback must be present
 * or an IllegalStateException is thrown before anything is launched. invoke simply runs
 * reportValidationError.
 */
package app.core;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError;
import kotlin.jvm.internal.Lambda;

public final class GeckoManifestValidationTask extends Lambda implements Function0 {
    public final SuspendCallback sink;

    public final List<String> manifestEntries;

    public final File packageFile;

    public GeckoManifestValidationTask(SuspendCallback callback, List<String> manifestEntries, File file) {
        super(0);
        this.sink = callback;
        this.manifestEntries = manifestEntries;
        this.packageFile = file;
    }

    public final void reportValidationError() {
        SuspendCallback callback = this.sink;
        if (callback == null) {
            throw new IllegalStateException("");
        } else {
            Iterator<String> iterator = this.manifestEntries.iterator();

            // Entries are checked in order, and the first entry equal to some error's value
            // ignoring case decides the error; if no entry matches, the result is InvalidManifest,
            // which also covers an empty list.
            GeckoValidationError error;
            l1:
            while (true) {
                if (!iterator.hasNext()) {
                    error = GeckoValidationError.InvalidManifest;
                    break;
                }

                String errorValue = iterator.next();
                GeckoValidationError[] errors = GeckoValidationError.values();
                int index = 0;

                for (int limit = errors.length; index < limit; ++index) {
                    error = errors[index];
                    // The labelled break leaves both loops at once, keeping the matched constant
                    // in error.
                    if (StringsKt.equals(error.getValue(), errorValue, true)) {
                        break l1;
                    }
                }
            }

            GlobalCoroutineLauncher launcher = GlobalCoroutineLauncher.INSTANCE;
            File file = this.packageFile;
            // The report is launched and not awaited, so this method returns before the callback
            // receives the result.
            launcher.launchGlobal(
                    new ValidationReportContinuation(file, error, callback, null)
            );
        }
    }

    @Override
    public Object invoke() {
        this.reportValidationError();
        return Unit.INSTANCE;
    }
}
