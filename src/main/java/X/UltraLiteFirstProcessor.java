package X;

/**
 * The first of the seven processors the ultra-lite activity view model adds after the base ones
 * (UltraLiteActivityViewModel.initProcessors); nothing in the first commit says what it does, so it adds nothing.
 */
public final class UltraLiteFirstProcessor implements ActivityProcessor {
}
