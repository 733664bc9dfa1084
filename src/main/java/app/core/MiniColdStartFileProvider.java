/*
 * Kotlin no-arg lambda that builds the mini variant's A/B core directory File by appending
 * "/abtest_core_dir_mini" to ColdStartUpAbTestMini's file dir.
 */
package app.core;

import com.ss.android.ugc.aweme.lego.experiment.ColdStartUpAbTestMini;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MiniColdStartFileProvider extends Lambda implements Function0 {
    public MiniColdStartFileProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new File(ColdStartUpAbTestMini.INSTANCE.getFileDir() + "/abtest_core_dir_mini");
    }
}
