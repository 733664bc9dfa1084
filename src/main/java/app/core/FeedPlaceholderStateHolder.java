package app.core;

public final class   FeedPlaceholderStateHolder
{
   /**
    * One shared DefaultSuppressedExceptionStrategy, created when this class initializes.
    */
   public final static DefaultSuppressedExceptionStrategy INSTANCE = new DefaultSuppressedExceptionStrategy();
}
