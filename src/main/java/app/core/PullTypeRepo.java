/*
 * Zero-argument function that, on each invoke, returns the KevaImpl repository named
 * "repo_name_for_pull_type", passing 0 as the second argument.
 */
package app.core;

import com.bytedance.keva.KevaImpl;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PullTypeRepo extends Lambda implements Function0 {
    public PullTypeRepo() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return KevaImpl.getRepo("repo_name_for_pull_type", 0);
    }
}
