/*
 * Creates instances only through the ViewModelClass overload, which maps it to a Java class and
 * builds it with InstanceCreator. Both Class-based overloads call Unsupported.fail and then throw,
 * so they never return a value.
 */
package app.core;

public final class ViewModelFactory implements ViewModelFactoryContract {

    public static final ViewModelFactory instance = new ViewModelFactory();

    @Override
    public <T extends Instantiable> T create(final ViewModelClass<T> viewModelClass,
        final CreationExtras extras) {
        Class<T> jClass = ReflectionClassesKt.getJavaClass(viewModelClass);
        return (T) InstanceCreator.newInstance(jClass);
    }

    @Override
    public Instantiable create(final Class modelClass,
        final CreationExtras extras) {
        Unsupported.fail();
        // If fail returns normally, throw null raises a NullPointerException.
        throw null;
    }

    @Override
    public Instantiable create(final Class modelClass) {
        Unsupported.fail();
        throw null;
    }
}
