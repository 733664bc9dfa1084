package app.core;

public final class FeedPlaceholderState extends SuppressedExceptionStrategy {
}
