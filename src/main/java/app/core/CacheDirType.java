/*
 * The two cache directory kinds; each value string equals its constant name, so name() and value
 * agree.
 */
package app.core;

/**
 * The video cache directories: the normal one and the one for often-watched videos. value is the
 * name a cache-directory experiment uses for it.
 */
public enum CacheDirType {
    Normal("Normal"),
    OftenWatch("OftenWatch");

    public final String value;

    CacheDirType(String value) {
        this.value = value;
    }
}
