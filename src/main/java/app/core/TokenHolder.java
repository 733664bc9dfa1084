/*
 * Creates one LockToken and one TokenHolder when the class initializes.
 */
package app.core;

public final class   TokenHolder
{
   public final   static   LockToken lockToken;
   public   static TokenHolder instance;
   
   static {
      lockToken = new LockToken();
      instance = new TokenHolder();
   }
}
