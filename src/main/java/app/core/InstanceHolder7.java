package app.core;

public final class   InstanceHolder7
{
   /**
    * One shared FeedPlaceholderState, created when this class initializes.
    */
   public final static FeedPlaceholderState INSTANCE = new FeedPlaceholderState();
}
