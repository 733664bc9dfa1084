package app.core;

public final class LogTagHolder {

    /**
     * The tag is the DataProvider2 class name, not this holder's.
     */
    public static final String TAG = ClassRefs.of(DataProvider2.class).getName();
}
