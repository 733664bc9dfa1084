package app.core;

public final class   FeedPlaceholderStateHolder
{
   /**
    * One shared FeedPlaceholderState, created when this class initializes.
    */
   public final static FeedPlaceholderState INSTANCE = new FeedPlaceholderState();
}
