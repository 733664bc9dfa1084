package app.core;

/**
 * A static holder only: callers use INSTANCE, not an instance of this class.
 */
public final class   SuppressedExceptionStrategyHolder
{
   /**
    * One shared DefaultSuppressedExceptionStrategy, created when this class initializes.
    */
   public final static DefaultSuppressedExceptionStrategy INSTANCE = new DefaultSuppressedExceptionStrategy();
}
