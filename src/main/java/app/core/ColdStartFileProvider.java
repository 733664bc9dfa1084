/*
 * Kotlin no-arg lambda that builds a File for the cold-start A/B core directory, placed under the
 * app's files directory.
 */
package app.core;

import android.content.Context;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTest;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ColdStartFileProvider extends Lambda implements Function0 {
    public ColdStartFileProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        StringBuilder sb = new StringBuilder();
        Context context = ColdStartUpAbTest.INSTANCE.context;
        File filesDir;
        // If the context or its files dir is null, absolutePath stays null and
        // StringBuilder.append writes "null", so the path becomes "null/abtest_core_dir".
        String absolutePath = (context == null || (filesDir = context.getFilesDir()) == null) ? null : filesDir.getAbsolutePath();
        sb.append(absolutePath);
        sb.append("/abtest_core_dir");
        return new File(sb.toString());
    }
}
