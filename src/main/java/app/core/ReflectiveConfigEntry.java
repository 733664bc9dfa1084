/*
 * Names a config class, builds its ConfigInstance by reflection and asks a ConfigChecker once
 * whether it passes. instantiate should run before check, because check hands the current
 * instance, possibly null, to the checker and caches the verdict. Checking first therefore fixes
 * the result for an entry with no instance yet. instantiate returns this for chaining.
 */
package app.core;

public final class ReflectiveConfigEntry extends GenericBase<ConfigItem2> implements ConfigItem2 {

    public final int type;
    public final String className;
    public final String name;
    public final ConfigChecker checker;
    public ConfigInstance instance;
    /**
     * Both flags start false; resolved means something only once checked is true.
     */
    public boolean checked;
    public boolean resolved;

    public ReflectiveConfigEntry(final int type, String className, String name, ConfigChecker checker) {
        this.type = type;
        this.className = className;
        this.name = name;
        this.checker = checker;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ConfigInstance getInstance() {
        return instance;
    }

    @Override
    public String getClassName() {
        return className;
    }

    @Override
    public boolean check() {
        // The checker runs only once, and later calls return the cached result even if instance
        // has changed since.
        if (!checked) {
            resolved = checker.check(instance, type);
            checked = true;
        }
        if (instance != null) {
            instance.getClass().toString();
        }
        return resolved;
    }

    @Override
    public ReflectiveConfigEntry instantiate() {
        // Loads the class by name and builds it through a no-arg constructor. Failures, an empty
        // name or a non-ConfigInstance result leave instance unchanged.
        if (!TextUtils2.isEmpty(className)) {
            try {
                Class<?> clazz = Class.forName(className);
                // Class.newInstance also rethrows checked exceptions from the constructor.
                // Catching Throwable absorbs those along with errors such as a failed static
                // initializer.
                Object obj = clazz.newInstance();
                if (obj instanceof ConfigInstance) {
                    instance = (ConfigInstance) obj;
                }
            } catch (Throwable t) {
                t.toString();
            }
        }
        return this;
    }
}
