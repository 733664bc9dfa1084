/*
 * Property delegate whose value must be set before it is read. setValue stores the value, getValue
 * returns it or throws, and toString reports whether a value has been set.
 */
package app.core;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class NotNullProperty<T> implements ReadWriteProperty<Object,T> {
    public T value;

    @NotNull
    public String toString() {

        Object valueText;
        // A null value is treated as unset; otherwise the text reads value= followed by the value.
        if (this.value != null) {
            StringBuilder valueBuilder = new StringBuilder();
            valueBuilder.append("value=");
            valueBuilder.append(this.value);
            valueText = valueBuilder.toString();
        } else valueText = "value not initialized yet";
        StringBuilder sb = new StringBuilder();
        sb.append("NotNullProperty(");
        sb.append((String) valueText);
        sb.append(')');
        return sb.toString();
    }

    @Override // app.core.PropertyDelegate
    @NotNull
    public T getValue(Object thisRef, @NotNull KProperty<?> property) {

        T value = this.value;
        // Reading before any set throws IllegalStateException with an empty message.
        if (value == null) {
            throw new IllegalStateException("");
        } else return value;
    }

    @Override // app.core.PropertyDelegate
    public void setValue(Object thisRef, @NotNull KProperty<?> property, @NotNull T value) {

        this.value = value;
    }
}
