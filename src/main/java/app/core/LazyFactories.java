/*
 * Wraps a key and a receiver in a key-value holder and builds a synchronized-mode lazy value from
 * it. The second factory uses a different holder that takes the two arguments in reverse order.
 */
package app.core;

/**
 * 以同步模式创建懒加载值
 */
public final class LazyFactories {
   public static final LazyValue5 synchronizedLazy( Object receiver, String key) {
      return Lazies.lazyWithMode(LazyMode.SYNCHRONIZED, new LazyKeyValue(key, receiver));
   }

    public static final LazyValue5 synchronizedLazyReversed(Object receiver, String key) {
        LazyValue5 result = Lazies.lazyWithMode(LazyMode.SYNCHRONIZED, new ReversedLazyKeyValue(receiver, key));
        return result;
    }
}
