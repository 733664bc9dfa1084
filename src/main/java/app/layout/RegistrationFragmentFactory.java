/*
 * Holds a prebuilt fragment and its Bundle until the container asks for the page.
 */
package app.layout;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Hands the age-gate container the page its opener built, with the opener's arguments.
 */
public final class RegistrationFragmentFactory {
    public final Fragment fragment;
    public final Bundle arguments;

    public RegistrationFragmentFactory(Fragment fragment, Bundle arguments) {
        this.fragment = fragment;
        this.arguments = arguments;
    }

    public final Fragment create() {
        // Arguments are attached at create time; every call returns the same fragment instance, so
        // a second call does not build a new page.
        fragment.setArguments(arguments);
        return fragment;
    }
}
