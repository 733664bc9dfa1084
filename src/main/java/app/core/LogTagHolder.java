package app.core;

public final class LogTagHolder {

    /**
     * The tag is the ConfigRepository class name, not this holder's.
     */
    public static final String TAG = ClassRefs.of(ConfigRepository.class).getName();
}
