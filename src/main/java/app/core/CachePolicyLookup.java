package app.core;

public final class CachePolicyLookup {
    public final CachePolicy2 fromValue(int i) {
        CachePolicy2 always = CachePolicy2.Always;
        // Only Always's value (2) maps to Always. Every other int, including unknown ones, maps to
        // Never.
        return i != always.value ? CachePolicy2.Never : always;
    }
}
