/*
 * Writes objects to an OutputStream in the protocol buffers wire format. Each field starts with a
 * tag: the field number shifted left three bits, ORed with the wire type (0 varint, 1 fixed
 * 64-bit, 2 length-delimited, 5 fixed 32-bit). encodeValue picks the encoding by runtime type:
 * scalars are written inline, collections repeat the field, and map entries and objects with a
 * registered or fallback binder become nested messages. Value encoders write through the shared
 * SingleValueContext. Field numbers and integer encodings come from the ProtoFieldConfig in each
 * FieldSpec. encodeNested temporarily swaps the output field to measure a message before writing
 * it.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtobufStreamContext implements ItemViewHolder {
   public static final Charset UTF_8 = Charset.forName("UTF-8");

   /**
    * Swapped for a counting stream during the measuring pass of encodeNested, then restored.
    */
   public OutputStream output;
   public final Map<Class<?>, TypedDataBinder<?>> objectEncoders;
   public final Map<Class<?>, TypedViewBinder<?>> valueEncoders;
   public final TypedDataBinder<Object> fallbackEncoder;
   /**
    * One context is reused for every value-encoder call; encodeValue resets its state before each
    * use.
    */
   public final SingleValueContext valueContext = new SingleValueContext(this);

   public ProtobufStreamContext(OutputStream output, Map<Class<?>, TypedDataBinder<?>> objectEncoders, Map<Class<?>, TypedViewBinder<?>> valueEncoders, TypedDataBinder<Object> fallbackEncoder) {
      this.output = output;
      this.objectEncoders = objectEncoders;
      this.valueEncoders = valueEncoders;
      this.fallbackEncoder = fallbackEncoder;
   }

   /**
    * Throws ProtoEncodingException when the field carries no ProtoFieldConfig.
    */
   public static int getFieldNumber(FieldSpec ec) {
      ProtoFieldConfig protobuf = (ProtoFieldConfig) ec.properties.get(ProtoFieldConfig.class);
      if (protobuf != null) return ((ProtoAnnotation)protobuf).tag;
      else
         throw new ProtoEncodingException("Field has no @Protobuf config");
   }

   public static final FieldSpec KEY_FIELD;

   static {
      // Map entries are encoded as nested messages with the key as field 1 and the value as field
      // 2, both using default varint encoding for integers.
      final IntegerEncoding encoding = IntegerEncoding.DEFAULT;
      final ProtoAnnotation keyAnnotation = new ProtoAnnotation(1, encoding);

      final HashMap<Class<? extends Annotation>, Annotation> keyAnnotations1 = new HashMap<Class<? extends Annotation>, Annotation>();
      keyAnnotations1.put(ProtoFieldConfig.class, keyAnnotation);
      // Wrapping a private copy keeps the shared field specs from changing after class
      // initialization.
      final Map<Class<? extends Annotation>, Annotation> keyAnnotations1$immutable =
              Collections.unmodifiableMap(new HashMap<Class<? extends Annotation>, Annotation>(keyAnnotations1));

      KEY_FIELD = new FieldSpec("key", keyAnnotations1$immutable);

      final ProtoAnnotation valueAnnotation = new ProtoAnnotation(2, encoding);
      final HashMap<Class<? extends Annotation>, Annotation> annotationMap = new HashMap<Class<? extends Annotation>, Annotation>();
      annotationMap.put(ProtoFieldConfig.class, valueAnnotation);
      final Map<Class<? extends Annotation>, Annotation> $immutable =
              Collections.unmodifiableMap(new HashMap<Class<? extends Annotation>, Annotation>(annotationMap));
      VALUE_FIELD = new FieldSpec("value", $immutable);
      final MapEntryEncoder encoder = new MapEntryEncoder();
      DEFAULT_OBJECT_ENCODER = encoder;
   }

   public static final FieldSpec VALUE_FIELD;
   public static final MapEntryEncoder DEFAULT_OBJECT_ENCODER;

   public final ProtobufStreamContext encodeValue(FieldSpec ec, Object obj, boolean skipDefault) throws IOException {
      if (obj == null) {
         return this;
      } else if (obj instanceof CharSequence) {
         final CharSequence cs;
         byte[] bytes;
         cs = (CharSequence) obj;
         // With skipDefault an empty string is omitted; otherwise it is written as tag, length and
         // UTF-8 bytes, e.g. field 3 holding "hi" gives 0x1A 0x02 'h' 'i'.
         if (skipDefault && cs.length() == 0) {
            return this;
         } else {
            writeVarint32(getFieldNumber(ec) << 3 | 2);
            bytes = cs.toString().getBytes(UTF_8);
            writeVarint32(bytes.length);
            output.write(bytes);
            return this;
         }
      } else if (obj instanceof Collection) {
         final Collection collection = (Collection) obj;
         final Iterator iterator = collection.iterator();
         while (iterator.hasNext()) {
            final Object elem = iterator.next();
            // Elements repeat the same field and are written even when empty or zero, since
            // skipDefault is false here.
            encodeValue(ec, elem, false);
         }
         return this;
      } else if (obj instanceof Map) {
         final Map map = (Map) obj;
         final Iterator iterator = map.entrySet().iterator();
         while (iterator.hasNext()) {
            final Object value = iterator.next();
            // Each entry becomes one nested message on this field, encoded by the map-entry
            // binder.
            encodeNested(DEFAULT_OBJECT_ENCODER, ec, value, false);
         }
         return this;
      } else if (obj instanceof Double) {
         final double d = ((Double) obj).doubleValue();
         if (skipDefault && d == 0) {
            return this;
         } else {
            writeVarint32(getFieldNumber(ec) << 3 | 1);
            output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(d).array());
            return this;
         }
      } else if (obj instanceof Float) {
         final float f = ((Float) obj).floatValue();
         if (skipDefault && f == 0) {
            return this;
         } else {
            writeVarint32(getFieldNumber(ec) << 3 | 5);
            output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(f).array());
            return this;
         }
      } else if (obj instanceof Number) {
         // Any other Number, such as Integer or Short, is widened to long and uses the field's
         // long encoding.
         final long l = ((Number) obj).longValue();
         encodeLong(ec, l, skipDefault);
         return this;
      } else if (obj instanceof Boolean) {
         encodeInt(ec, ((Boolean) obj).booleanValue() ? 1 : 0, skipDefault);
         return this;
      } else if (obj instanceof byte[]) {
         final byte[] bytes = (byte[]) obj;
         if (skipDefault && bytes.length == 0) {
            return this;
         } else {
            writeVarint32(getFieldNumber(ec) << 3 | 2);
            writeVarint32(bytes.length);
            output.write(bytes);
            return this;
         }
      } else {
         // Lookup is by exact runtime class, so a subclass of a registered type falls through to
         // the later checks.
         final TypedDataBinder binder = (TypedDataBinder) objectEncoders.get(obj.getClass());
         if (binder != null) {
            encodeNested(binder, ec, obj, skipDefault);
            return this;
         } else {
            final Encoder2 encoder2 = (Encoder2) valueEncoders.get(obj.getClass());
            if (encoder2 != null) {
               // Cleared so the value encoder can write exactly one value into this field.
               valueContext.hasValue = false;
               valueContext.field = ec;
               valueContext.skipDefault = skipDefault;
               encoder2.encode(obj, valueContext);
               return this;
            } else if (obj instanceof NumberedEnum) {
               // Enums always omit the zero value, even inside a collection, because skipDefault
               // is fixed to true.
               encodeInt(ec, ((NumberedEnum) obj).getNumber(), true);
               return this;
            } else if (obj instanceof Enum) {
               encodeInt(ec, ((Enum) obj).ordinal(), true);
               return this;
            } else {
               // Anything left unmatched becomes a nested message written by the fallback binder.
               encodeNested(fallbackEncoder, ec, obj, skipDefault);
               return this;
            }
         }
      }
   }

   /**
    * Writes an int under the field's encoding: DEFAULT as a plain varint, SIGNED as a ZigZag
    * varint, FIXED as four little-endian bytes with wire type 5.
    */
   public final void encodeInt(FieldSpec ec, int value, boolean skipDefault) throws IOException {
      if (skipDefault) {
         if (value == 0) {
            return;
         }
      }

      final ProtoFieldConfig annotation = (ProtoFieldConfig) ec.properties.get(ProtoFieldConfig.class);
      if (annotation == null) {
         throw new ProtoEncodingException("Field has no @Protobuf config");
      } else {
         final ProtoAnnotation protoAnnotation = (ProtoAnnotation) annotation;

         switch (protoAnnotation.encoding) {
            case DEFAULT:
               writeVarint32(protoAnnotation.tag << 3);
               writeVarint32(value);
               break;
            case SIGNED:
               writeVarint32(protoAnnotation.tag << 3);
               // ZigZag keeps small magnitudes short: 0 becomes 0, -1 becomes 1, 1 becomes 2, -2
               // becomes 3.
               writeVarint32((value << 1) ^ (value >> 31));
               break;
            case FIXED:
               writeVarint32(protoAnnotation.tag << 3 | 5);
               output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
               break;
            default:
               break;
         }

      }
   }

   @Override
   public ItemViewHolder add(FieldSpec ec, Object obj) throws IOException {
      encodeValue(ec, obj, true);
      return this;
   }

   @Override
   public ItemViewHolder addLong(FieldSpec ec, long value) throws IOException {
      encodeLong(ec, value, true);
      return this;
   }

   @Override
   public ItemViewHolder addInt(FieldSpec ec, int value) throws IOException {
      encodeInt(ec, value, true);
      return this;
   }

   /**
    * Long counterpart of encodeInt: FIXED writes eight little-endian bytes with wire type 1, and
    * SIGNED applies ZigZag over 64 bits.
    */
   public final void encodeLong(FieldSpec ec, long value, boolean skipDefault) throws IOException {
      if (skipDefault) {
         if (value == 0L) {
            return;
         }
      }

      final ProtoFieldConfig annotation = (ProtoFieldConfig) ec.properties.get(ProtoFieldConfig.class);
      if (annotation == null) {
         throw new ProtoEncodingException("Field has no @Protobuf config");
      } else {
         final ProtoAnnotation protoAnnotation = (ProtoAnnotation) annotation;

         switch (protoAnnotation.encoding) {
            case DEFAULT:
               writeVarint32(protoAnnotation.tag << 3);
               writeVarint64(value);
               break;
            case SIGNED:
               writeVarint32(protoAnnotation.tag << 3);
               writeVarint64((value << 1) ^ (value >> 63));
               break;
            case FIXED:
               writeVarint32(protoAnnotation.tag << 3 | 1);
               output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
               break;
            default:
               break;
         }

      }
   }

   /**
    * Runs the binder twice, first into a ByteCountingStream to get the length and then for real
    * after the tag and length, so the binder must produce identical bytes on both passes.
    */
   public final void encodeNested(TypedDataBinder fo, FieldSpec ec, Object obj, boolean skipDefault) throws IOException {
      long count;

      // First pass only measures the nested message length.
      try (ByteCountingStream countingStream = new ByteCountingStream()) {
         final OutputStream outputStream = output;
         output = countingStream;

         try {
            fo.encode(obj, this);
         } finally {
            // Restoring in finally puts the real stream back even if the binder throws.
            output = outputStream;
         }

         count = countingStream.count;
      }

      // With skipDefault, a message that writes nothing is dropped entirely, tag included.
      if (skipDefault) {
         if (count == 0L) {
            return;
         }
      }

      writeVarint32(getFieldNumber(ec) << 3 | 2);
      writeVarint64(count);
      fo.encode(obj, this);
   }

   /**
    * Emits seven bits per byte, lowest group first, with the high bit set on every byte but the
    * last; 300 becomes 0xAC 0x02. The unsigned shift lets negative values reach zero.
    */
   public final void writeVarint32(int value) throws IOException {
      while ((value & -128) != 0L) {
         output.write((value & 0x7F) | 0x80);
         value >>>= 7;
      }
      output.write(value & 0x7F);
   }

   /**
    * Same scheme over 64 bits; a long takes at most ten bytes.
    */
   public final void writeVarint64(long value) throws IOException {
      while ((value & -128L) != 0L) {
         output.write((((int) value) & 0x7F) | 0x80);
         value >>>= 7;
      }
      output.write(((int) value) & 0x7F);
   }
}
