package app.core;

import java.util.List;

public final class ToolFlags {

    public static final List<String> FLAGS;

    static {
        // Fixed two-entry list, built once at class load.
        FLAGS = ListUtil.listOf(new String[]{"-RC", "-TC"});
    }
}
