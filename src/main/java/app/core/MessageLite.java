/*
 * Base for lite protocol messages. Subclasses implement dispatch, which maps an int code to an
 * operation: 5 yields a new builder and 6 the default instance. The other methods here build on
 * those codes. Serialized size and hash code are computed once through the class's schema from
 * SchemaRegistry and memoized in fields, with -1 and 0 meaning not yet computed. Default instances
 * sit in one shared concurrent map keyed by class, filled by registerDefault or lazily by
 * getDefaultInstance. Static helpers grow list fields by doubling, and invokeMethod routes
 * reflective calls through an API hook.
 */
package app.core;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MessageLite<MessageType extends MessageLite<MessageType, BuilderType>, BuilderType extends MessageBuilder<MessageType, BuilderType>> extends MessageBase<MessageType, BuilderType> {
    /**
     * -1 marks the size as not computed. getSerializedSize fills it, and setMemoizedSize can
     * overwrite it.
     */
    public int memoizedSize = -1;
    public SerializationState unknownFields = SerializationState.DEFAULT;
    /**
     * Shared by all message classes and threads, hence the ConcurrentHashMap. Each message class
     * maps to its default instance.
     */
    public static final Map<Class<?>, MessageLite> defaultInstances = new ConcurrentHashMap<>();

    /**
     * Codes used in this class: 5 must return a fresh builder and 6 the default instance.
     */
    public abstract Object dispatch(int method);

    public static LongArrayList copyLongList(ExperimentFlags list) {
        LongArrayList longArrayList = (LongArrayList) list;
        // Doubles the size, or starts at 10 when empty: size 7 gives 14. A size above 2^30 makes
        // size+size overflow negative, and the check below then throws IllegalArgumentException.
        int capacity = longArrayList.size == 0 ? 10 : longArrayList.size + longArrayList.size;
        if (capacity < longArrayList.size) {
            throw new IllegalArgumentException();
        }
        // Arrays.copyOf allocates a new array of the new capacity, and the element count stays the
        // old size.
        return new LongArrayList(Arrays.copyOf(longArrayList.array, capacity), longArrayList.size);
    }

    public static ProtoStringList growList(ProtoStringList list) {
        // Same growth rule as copyLongList: 0 becomes 10, otherwise twice the current size, so 4
        // becomes 8.
        int capacity = list.size();
        return list.mutableCopyWithCapacity(capacity == 0 ? 10 : capacity + capacity);
    }

    public static void registerDefault(Class<?> cls, MessageLite instance) {
        defaultInstances.put(cls, instance);
    }

    // Routes the reflective call through the Helios API hook, which may intercept it.
    public static Object invokeMethod(Object instance, Method method, Object... args) {
        // The inner catches turn reflection failures into unchecked exceptions. The outer catch
        // passes those and anything else through rethrow unchanged.
        try {
            try {
                HeliosApiHook heliosApiHook = new HeliosApiHook();
                Object[] objArr = {instance, args};
                ExtraInfo extraInfo = new ExtraInfo(true, "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;", "dzBzEgU1UM3QUBkgSxaWaaw9Bz14/yz1cEJOnFpNPfGz/D+qAVxNrfF00hvBxN+z");
                Result result = heliosApiHook.preInvoke(110000, "java/lang/reflect/Method", "invoke", method, objArr, "java.lang.Object", extraInfo);
                // When the hook intercepts, the method is never invoked: postInvoke still runs
                // with a null result and false, and the hook's returnValue is returned.
                if (result.intercept) {
                    heliosApiHook.postInvoke(null, 110000, "java/lang/reflect/Method", "invoke", method, objArr, extraInfo, false);
                    return result.returnValue;
                }
                // Otherwise the real call runs and postInvoke receives its result with true.
                Object obj = method.invoke(instance, args);
                heliosApiHook.postInvoke(obj, 110000, "java/lang/reflect/Method", "invoke", method, objArr, extraInfo, true);
                return obj;
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Couldn't use Java reflection to implement protocol message reflection.", e);
            } catch (InvocationTargetException e2) {
                // Unwraps the target's own exception. RuntimeException and Error are rethrown as
                // they are, and any checked cause is wrapped.
                Throwable cause = e2.getCause();
                if (cause instanceof RuntimeException) {
                    throw ((RuntimeException) cause);
                }
                if (cause instanceof Error) {
                    throw ((Error) cause);
                }
                throw new RuntimeException("Unexpected exception thrown by generated accessor method.", cause);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        // Code 6 asks the subclass for its default instance.
        return (MessageLite) dispatch(6);
    }

    @Override
    public final int getSerializedSize() {
        // Computed once through the class schema. Setting memoizedSize back to -1 forces the next
        // call to recompute.
        if (this.memoizedSize == -1) {
            this.memoizedSize = SchemaRegistry.INSTANCE.schemaFor(getClass()).computeSerializedSize(this);
        }
        return this.memoizedSize;
    }

    @Override
    public final int getMemoizedSize() {
        return this.memoizedSize;
    }

    @Override
    public final void setMemoizedSize(int size) {
        this.memoizedSize = size;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        return (MessageBuilder) dispatch(5);
    }

    @Override
    public final MessageBuilder toBuilderForType() {
        // Fresh builder from dispatch(5), then merged with this message, so it starts from this
        // message's fields.
        MessageBuilder builder = (MessageBuilder) dispatch(5);
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The classes must match exactly, so an instance of a subclass never equals an instance of
        // its parent. Field comparison is left to the schema.
        if (other != null && getClass() == other.getClass()) {
            return SchemaRegistry.INSTANCE.schemaFor(getClass()).isEqual(this, other);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0 also means not computed, so a message whose hash really is 0 is recomputed on every
        // call.
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        }
        int hashCode = SchemaRegistry.INSTANCE.schemaFor(getClass()).computeHashCode(this);
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    public final MessageBuilder newBuilder() {
        return (MessageBuilder) dispatch(5);
    }

    public final MessageBuilder toBuilder() {
        MessageBuilder builder = (MessageBuilder) dispatch(5);
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final String toString() {
        // Output is "# ", then the superclass's toString text, then the fields printed by
        // TextFormatter starting at indent 0.
        String superToString = super.toString();
        StringBuilder sb = new StringBuilder();
        sb.append("# ");
        sb.append(superToString);
        TextFormatter.printTo(this, sb, 0);
        return sb.toString();
    }

    public static MessageLite getDefaultInstance(Class<?> messageClass) {
        // Lookup order: first the map; on a miss, initialize the class and check the map again;
        // finally ask the factory through dispatch(6).
        MessageLite instance = defaultInstances.get(messageClass);
        if (instance == null) {
            try {
                Class.forName(messageClass.getName(), true, messageClass.getClassLoader());
            } catch (ClassNotFoundException impossible) {
                throw new IllegalStateException("Class initialization cannot fail.", impossible);
            }
            instance = defaultInstances.get(messageClass);
            if (instance == null) {
                // A null default throws IllegalStateException. Otherwise the result is cached so
                // later calls hit the map.
                MessageLite result = (MessageLite) ((MessageLite) FactoryRegistry.getFactory(messageClass)).dispatch(6);
                if (result == null) {
                    throw new IllegalStateException();
                }
                defaultInstances.put(messageClass, result);
                instance = result;
            }
        }
        return instance;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is.
        // The RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
