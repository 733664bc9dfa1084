// Stand-in for ByteDance push SDK's default message cache option: the app hands the SDK its default
// cache; the SDK's cache members are not called by the app.
package app.core;

public final class DefaultMessageCache {
}
