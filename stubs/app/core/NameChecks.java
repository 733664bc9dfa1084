// Stand-in for TTNet dispatcher's name check: a task's thread name must be given.
package app.core;

public final class NameChecks {
    private NameChecks() {
    }

    public static String check(String name) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        return name;
    }
}
