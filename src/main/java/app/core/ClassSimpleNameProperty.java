/*
 * A bound property reference over a receiver; its value is the simple name of the receiver's
 * runtime class, read on each call.
 */
package app.core;

public final class ClassSimpleNameProperty extends LightenConfigOutServiceProperty {
    public ClassSimpleNameProperty(Object receiver) {
        super(receiver, StringUtils.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    @Override
    public final Object get() {
        return this.receiver.getClass().getSimpleName();
    }
}
