/*
 * Schema has value 1 and Signature has value 2. The shared SchemaTypeLookup maps integers back to
 * these constants.
 */
package app.core;

public enum   SchemaType
{
   Schema(1),
   Signature(2);
   
   public final   static SchemaTypeLookup holder = new SchemaTypeLookup();
   public final int value;
   
   SchemaType(final int value) {
      this.value = value;
   }
   
}
