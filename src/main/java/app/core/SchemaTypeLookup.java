/*
 * Maps an integer to a SchemaType: 1 gives Schema. Any other value, including 2, 0 and unknown
 * values, falls back to Signature.
 */
package app.core;

public final class   SchemaTypeLookup {
   public final SchemaType fromValue(final int value) {
      
      final SchemaType signature = SchemaType.Signature;
      if (value != signature.value) {
         final SchemaType schema = SchemaType.Schema;
         if (value == schema.value) {
            return schema;
         }
      }

      return signature;
   }
}
