/*
 * A single-method interface whose implementations perform the tool's whole set-up inside
 * initAnole.
 */
package com.ss.android.ugc.aweme.local.test.anole;

/**
 * The Anole (ad template) local-test tool: initialised before the AB mock config center when the
 * tool is on.
 */
public interface IAnoleApi {
    void initAnole();
}
