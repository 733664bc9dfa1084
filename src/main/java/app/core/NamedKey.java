/*
 * A Program that only carries a name: getName returns the string given to the constructor, and
 * attaching to a binder does nothing.
 */
package app.core;

public final class NamedKey implements Program {
    public final String name;

    public NamedKey(String key) {
        this.name = key;
    }

    @Override
    public final void onAttach(ProgramBinder dataSource) {
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
