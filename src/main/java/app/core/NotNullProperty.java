package app.core;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

/**
 * The value is set after construction. Reading it before any set throws IllegalStateException.
 */
public final class NotNullProperty<T> implements ReadWriteProperty<Object,T> {
    public T value;

    @NotNull
    public String toString() {

        Object obj;
        if (this.value != null) {
            StringBuilder v = new StringBuilder();
            v.append("value=");
            v.append(this.value);
            obj = v.toString();
        } else obj = "value not initialized yet";
        StringBuilder v2 = new StringBuilder();
        v2.append("NotNullProperty(");
        v2.append((String) obj);
        v2.append(')');
        return v2.toString();
    }

    @Override // app.core.PropertyDelegate
    @NotNull
    public T getValue(Object obj, @NotNull KProperty<?> kProperty) {

        T t = this.value;
        // Null here means never set, because setValue takes only non-null values.
        if (t == null) {
            throw new IllegalStateException("");
        } else return t;
    }

    @Override // app.core.PropertyDelegate
    public void setValue(Object obj, @NotNull KProperty<?> kProperty, @NotNull T t) {

        // A later set replaces the earlier value. The owner and property arguments are ignored.
        this.value = t;
    }
}
