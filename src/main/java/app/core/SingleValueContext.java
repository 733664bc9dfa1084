/*
 * Lets a value encoder write one value into the field and default-skipping mode that
 * ProtobufStreamContext sets, clearing hasValue before each encoder call.
 */
package app.core;

import java.io.IOException;

public final class SingleValueContext implements ItemViewState {
   public final ProtobufStreamContext encoder;
   public FieldSpec field;
   public boolean skipDefault;
   public boolean hasValue;

   public SingleValueContext(ProtobufStreamContext encoder) {
      this.encoder = encoder;
   }

   @Override
   public final ItemViewState addString(String value) throws IOException {
      // A second value in the same call throws ProtoEncodingException instead of writing the field
      // twice.
      if (hasValue) {
         throw new ProtoEncodingException("Cannot encode a second value in the ValueEncoderContext");
      } else {
         hasValue = true;
         encoder.encodeValue(field, value, skipDefault);
         return this;
      }
   }

   @Override
   public final ItemViewState addBoolean(boolean value) throws IOException {
      if (hasValue) {
         throw new ProtoEncodingException("Cannot encode a second value in the ValueEncoderContext");
      } else {
         hasValue = true;
         // A boolean is written as int 0 or 1 under the field's int encoding.
         encoder.encodeInt(field, value ? 1 : 0, skipDefault);
         return this;
      }
   }
}
