/*
 * A Gson factory that builds reflective adapters for object types. Each type gets a map from JSON
 * member names to field descriptors, computed either when the adapter is created or on its first
 * read or write, depending on a flag. The map is built by walking the class and its superclasses,
 * filtering fields through the excluder in each direction, naming them from SerializedName or the
 * naming strategy, and choosing each field's adapter from a JsonAdapter annotation or from Gson.
 * The adapter then reads members into a freshly constructed instance and writes the descriptors in
 * map order.
 */
package com.google.gson.internal.bind;

import X.FlagsHolder;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import X.LegacyFlagHolder;
import X.ReflectionAccessor;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Primitives;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class OptReflectiveTypeAdapterFactoryV2 implements TypeAdapterFactory {
    /**
     * Read from the flag holder once, when the class is initialized.
     */
    public static final boolean reflectionAllowed = ((Boolean) FlagsHolder.reflectionAllowed.getValue()).booleanValue();
    public final ReflectionAccessor accessor = ReflectionAccessor.INSTANCE;
    public final ConstructorConstructor constructorConstructor;
    public final com.google.gson.FieldNamingStrategy fieldNamingPolicy;
    public final JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory;
    public final Excluder excluder;

    public static final class Adapter<T> extends TypeAdapter<T> {
        /**
         * Null until ensureFields fills it, when the adapter was built with a supplier. It is
         * volatile so a map assigned on one thread is visible on others. There is no lock, so
         * threads that see null at the same moment each compute a map, and the last assignment
         * stands.
         */
        public volatile Map<String, OptReflectiveTypeAdapterFactory.a> boundFields;
        public final ObjectConstructor<T> constructor;
        public b<Map<String, OptReflectiveTypeAdapterFactory.a>> lazyBindings;

        @Override // com.google.gson.TypeAdapter
        public final T read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            T construct = this.constructor.construct();
            // The instance is constructed before the field map is resolved, and the map must be
            // ready before the first name lookup.
            ensureFields();
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String nextName = reader.nextName();
                    OptReflectiveTypeAdapterFactory.a boundField = this.boundFields.get(nextName);
                    // Unknown names and members not marked for deserialization are skipped whole.
                    if (boundField == null || !boundField.deserialized) {
                        reader.skipValue();
                    } else {
                        boundField.read(reader, construct);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            } catch (IllegalStateException e) {
                // Reader state errors surface as JsonSyntaxException, for example beginObject when
                // the next token is not the start of an object.
                throw new JsonSyntaxException(e);
            }
            reader.endObject();
            return construct;
        }

        @Override // com.google.gson.TypeAdapter
        public final void write(JsonWriter writer, T object) throws IOException {
            if (object == null) {
                writer.nullValue();
                return;
            }
            ensureFields();
            writer.beginObject();
            try {
                for (OptReflectiveTypeAdapterFactory.a boundField : this.boundFields.values()) {
                    // Fields for which writeField returns false are left out entirely, name
                    // included.
                    if (boundField.writeField(object)) {
                        writer.name(boundField.name);
                        boundField.write(writer, object);
                    }
                }
                writer.endObject();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }

        // Computes the bound fields on first use when they were deferred.
        public final void ensureFields() {
            if (this.boundFields == null) {
                // The cast holds because lazyBindings is assigned only by the constructor that
                // takes this supplier type. The map-taking constructor receives a non-null map
                // from create, so it never reaches this branch.
                OptReflectiveTypeAdapterFactoryV2$a supplier = (OptReflectiveTypeAdapterFactoryV2$a) this.lazyBindings;
                this.boundFields = supplier.owner.getBoundFields(supplier.gson, supplier.typeToken, supplier.rawType);
            }
        }

        public Adapter(ObjectConstructor constructor, OptReflectiveTypeAdapterFactoryV2$a boundFieldsSupplier) {
            this.constructor = constructor;
            this.lazyBindings = boundFieldsSupplier;
        }

        public Adapter(ObjectConstructor<T> constructor, Map<String, OptReflectiveTypeAdapterFactory.a> boundFields) {
            this.constructor = constructor;
            this.boundFields = boundFields;
        }
    }

    // Holder of a lazily computed value.
    public interface b<T> {
    }

    public OptReflectiveTypeAdapterFactoryV2(ConstructorConstructor constructorConstructor, com.google.gson.FieldNamingStrategy fieldNamingPolicy, Excluder excluder, JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
        this.jsonAdapterFactory = jsonAdapterFactory;
    }

    @Override // com.google.gson.TypeAdapterFactory
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<Object> objectClass = Object.class;
        Class<? super T> rawType = typeToken.getRawType();
        // Primitive classes such as int.class are not assignable to Object. Returning null lets
        // Gson try its other factories.
        if (!objectClass.isAssignableFrom(rawType)) {
            return null;
        }
        ObjectConstructor constructor = this.constructorConstructor.get(typeToken);
        // When the lazyBoundFields flag is set, the field walk is deferred to the adapter's first
        // read or write; otherwise it runs now.
        return ((Boolean) LegacyFlagHolder.lazyBoundFields.getValue()) ? new Adapter(constructor, new OptReflectiveTypeAdapterFactoryV2$a(this, gson, typeToken, rawType)) : new Adapter(constructor, (Map) getBoundFields(gson, typeToken, rawType));
    }

    public final Map<String, OptReflectiveTypeAdapterFactory.a> getBoundFields(Gson gson, TypeToken<?> type, Class<?> raw) {
        // Insertion order is kept, so members are written with the class's own fields before those
        // of its superclasses.
        HashMap<String, OptReflectiveTypeAdapterFactory.a> hashMap = new LinkedHashMap<>();
        // An interface yields an empty map. The adapter then writes an empty object and skips
        // every member on read.
        if (raw.isInterface()) {
            return hashMap;
        }
        Type objectType = type.getType();
        Class<?> originalRaw = raw;
        // Walks up the superclass chain and stops before Object, whose fields are never bound.
        while (originalRaw != Object.class) {
            for (Field field : originalRaw.getDeclaredFields()) {
                boolean serialize;
                // A field is serialized only when neither its type nor the field itself is
                // excluded for serialization. The same test with false decides deserialization.
                if (!this.excluder.excludeClass(field.getType(), true)) {
                    serialize = !this.excluder.excludeField(field, true);
                } else {
                    serialize = false;
                }
                boolean deserialize;
                if (!this.excluder.excludeClass(field.getType(), false)) {
                    deserialize = !this.excluder.excludeField(field, false);
                } else {
                    deserialize = false;
                }
                if (serialize || deserialize) {
                    // Only fields included in at least one direction are made accessible, and this
                    // happens before their descriptors are built.
                    this.accessor.makeAccessible(field);
                    // Resolves the field's declared type against the type being walked. For
                    // example, a field of type T in a class Box<T>, seen as Box<String>, resolves
                    // to String.
                    Type resolvedType = com.google.gson.internal.$Gson$Types.resolve(type.getType(), originalRaw, field.getGenericType());
                    SerializedName serializedNameAnnotation = field.getAnnotation(SerializedName.class);
                    List<String> fieldNames;
                    if (serializedNameAnnotation == null) {
                        fieldNames = Collections.singletonList(this.fieldNamingPolicy.translateName(field));
                    } else {
                        String serializedName = serializedNameAnnotation.value();
                        String[] oldNames = serializedNameAnnotation.alternate();
                        if (oldNames.length == 0) {
                            fieldNames = Collections.singletonList(serializedName);
                        } else {
                            // The primary name comes first, followed by the alternates. For
                            // example, value id with alternates uid and key gives [id, uid, key].
                            // Only id is written, while all three are accepted on read.
                            ArrayList fieldNameList = new ArrayList(oldNames.length + 1);
                            fieldNameList.add(serializedName);
                            for (String alternateName : oldNames) {
                                fieldNameList.add(alternateName);
                            }
                            fieldNames = fieldNameList;
                        }
                    }
                    int size = fieldNames.size();
                    OptReflectiveTypeAdapterFactory.a previous = null;
                    int i = 0;
                    while (i < size) {
                        String name = fieldNames.get(i);
                        // Alternate names are only used for deserialization.
                        if (i != 0) {
                            serialize = false;
                        }
                        TypeToken<?> fieldType = TypeToken.get(resolvedType);
                        Class<?> rawType = fieldType.getRawType();
                        boolean primitive = Primitives.isPrimitive(rawType);
                        TypeAdapter<?> typeAdapter = null;
                        boolean adapterInvoked = false;
                        // An adapter from a JsonAdapter annotation wins. If the annotation factory
                        // returns null, Gson's own adapter is used, and runtimeTypeSupport ends up
                        // true only when the annotation adapter was kept.
                        JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
                        if (annotation != null) {
                            adapterInvoked = true;
                            typeAdapter = this.jsonAdapterFactory.getTypeAdapter(this.constructorConstructor, gson, fieldType, annotation, false);
                        }
                        if (typeAdapter == null) {
                            adapterInvoked = false;
                            typeAdapter = gson.getAdapter(fieldType);
                        }
                        boolean runtimeTypeSupport = adapterInvoked;
                        // put returns the mapping that this name replaced. previous keeps the
                        // first such replacement among this field's names.
                        OptReflectiveTypeAdapterFactory.a replaced = hashMap.put(name, new d(name, serialize, deserialize, field, runtimeTypeSupport, typeAdapter, gson, fieldType, primitive));
                        if (previous == null) {
                            previous = replaced;
                        }
                        i++;
                    }
                    // The same JSON name is declared more than once.
                    if (previous != null) {
                        // For example, a subclass field and a superclass field both named id, or
                        // an alternate equal to the field's own name, end here.
                        Objects.toString(objectType);
                        throw new IllegalArgumentException("");
                    }
                }
            }
            // Moves to the superclass, resolving its generic form against the current type so type
            // arguments carry through. For example, in class A extends B<String>, B's fields of
            // type T resolve to String.
            type = TypeToken.get(com.google.gson.internal.$Gson$Types.resolve(type.getType(), originalRaw, originalRaw.getGenericSuperclass()));
            originalRaw = type.getRawType();
        }
        return hashMap;
    }
}
