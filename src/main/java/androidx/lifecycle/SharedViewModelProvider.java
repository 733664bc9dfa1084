/*
 * Hands out shared ViewModels keyed by a cache key from one process-wide ViewModelStore, and
 * tracks which Lifecycles use each key. L(...) fetches or creates the ViewModel through the base
 * provider, records the caller's Lifecycle in the owner map and attaches a
 * ClearUselessViewModelObserver to it. When a recorded Lifecycle reaches ON_DESTROY, the observer
 * drops it from the set. When the set for a key becomes empty, the store entry is replaced and the
 * key is forgotten. The plain get overloads are disabled, so every lookup must pass a Lifecycle.
 */
package androidx.lifecycle;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SharedViewModelProvider extends ViewModelProvider {

    /**
     * 按缓存key记录使用过该key的所有owner（Lifecycle），
     * 这个map主要是为了区分缓存的ViewModel是否还有Lifecycle在使用。
     *
     * <<key，<lifecycle Set>>> 组成
     * <p>
     *     key: 当前缓存ViewModel的key（如cacheKey）。
     *     lifecycle Set：使用这个key来缓存ViewModel的所有lifecycle集合。
     * </p>
     */
    public static final HashMap<String, Set<Lifecycle>> LC = new HashMap<>();

    /**
     * 共享ViewModelStore存储器，用来存放共享ViewModel
     */
    public static final ViewModelStore LBL = new ViewModelStore();

    /**
     * Instance alias of the static LC map, so every provider instance reads and writes the same
     * owner sets.
     */
    public HashMap<String, Set<Lifecycle>> LB = LC;

    /**
     * Instance alias of the static LBL store, the same store given to the base constructor;
     * observers receive it so they can replace entries.
     */
    public ViewModelStore L = LBL;

    public SharedViewModelProvider(ViewModelProvider.Factory factory) {
        super(LBL, factory);
    }

    /**
     * <p>
     * 根据指定cacheKey获取一个可生命周期感知的Shared共享型ViewModel，并自动管理这个ViewModel的生命周期，
     * 负责ViewModel的存取，获取。
     * </p>
     * <p>
     * 如果判定当前组件已销毁，该方法则会生成一个新的临时的ViewModel进行返回，
     * 否则进行获取共享型的ViewModel
     * </p>
     *
     * @param <T>       泛型T为ViewModel子类
     * @param lifecycle 生命周期
     * @param cacheKey  自定义缓存类型标志key
     * @param modelClass ViewModel的类型
     * @return 可感知生命周期的ViewModel
     */
    public final <T extends ViewModel> T L(
            Lifecycle lifecycle,
            String cacheKey,
            Class<T> modelClass
    ) {
        //判断当前生命周期Lifecycle状态是否已经销毁
        boolean isDestroyed = lifecycle.getCurrentState() == Lifecycle.State.DESTROYED;
        // A destroyed Lifecycle delivers no further events, so an observer added to it could never
        // release the entry; a fresh unshared instance is returned instead. newInstance needs an
        // accessible no-arg constructor, and if it fails the cached instance is returned without
        // recording the Lifecycle.
        if (isDestroyed) {
            try {
                //Lifecycle已经销毁了，所以要创建一个临时的ViewModel进行返回
                return modelClass.newInstance();
            } catch (Throwable ignore) {
                // fallback to get from cache
                return super.get(cacheKey, modelClass);
            }
        }

        //不是销毁的就进行缓存，此处如果缓存不存在则会创建同时进行缓存返回
        final T viewModel = super.get(cacheKey, modelClass);
        // Reusing an existing set lets a second Lifecycle join the first. For example, A then B
        // asking for "k" gives {A, B}, and the entry survives until both are destroyed.
        Set<Lifecycle> lifecycleSet = LB.get(cacheKey);
        if (lifecycleSet == null) {
            lifecycleSet = new LinkedHashSet<>();
        }
        LB.put(cacheKey, lifecycleSet);
        // The contains check keeps one observer per Lifecycle and key, so repeated calls from the
        // same owner do not stack observers.
        if (!lifecycleSet.contains(lifecycle)) {
            lifecycleSet.add(lifecycle);
            lifecycle.addObserver(new ClearUselessViewModelObserver(lifecycle, cacheKey, L, LB));
        }

        return viewModel;
    }

    /**
     * 此方法为禁用方法，调用时抛出IllegalAccessException，请看 {@link #L(Lifecycle, String, Class)}
     */
    @Override
    public final <T extends ViewModel> T get(Class<T> modelClass) {
        // L calls super.get, which bypasses this override, so the base lookup still works
        // internally.
        throw SharedViewModelProvider.<RuntimeException>sneakyThrow(new IllegalAccessException("Unsupport get viewmodel without lifecycle, please use method get(Lifecycle,Class) or get(Lifecycle,String,Class) instead"));
    }

    /**
     * 此方法为禁用方法，调用时抛出IllegalAccessException，请看 {@link #L(Lifecycle, String, Class)}
     */
    @Override
    public final <T extends ViewModel> T get(String key, Class<T> modelClass) {
        throw SharedViewModelProvider.<RuntimeException>sneakyThrow(new IllegalAccessException("Unsupport get viewmodel without lifecycle, please use method get(Lifecycle,Class) or get(Lifecycle,String,Class) instead"));
    }

    // 不声明受检异常而直接抛出
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        // The cast to E is erased, so the checked IllegalAccessException escapes without a throws
        // clause; the RuntimeException return type only lets callers write throw.
        throw (E) throwable;
    }

    /**
     * 清除共享ViewModel缓存的观察者
     */
    public static final class ClearUselessViewModelObserver implements LifecycleEventObserver {

        public final Lifecycle L;
        public final String LB;
        public final ViewModelStore LBL;
        public final HashMap<String, Set<Lifecycle>> LC;

        public ClearUselessViewModelObserver(final Lifecycle owner, String key, ViewModelStore store,
                                             HashMap<String, Set<Lifecycle>> owners) {
            this.L = owner;
            this.LB = key;
            this.LBL = store;
            this.LC = owners;
        }

        /**
         * Acts only on ON_DESTROY. A missing set is treated as empty, which also clears the entry.
         * Example: with {A, B} under "k", A's destroy leaves {B} and the ViewModel stays. B's
         * destroy empties the set, so the entry is overwritten with FakeViewModel.L and "k" leaves
         * the map; ViewModelStore.put clears the ViewModel it replaces.
         */
        @Override
        public final void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                Set<Lifecycle> lifecycleSet = LC.get(LB);
                if (lifecycleSet == null) {
                    lifecycleSet = new LinkedHashSet<>();
                }
                lifecycleSet.remove(L);
                LBL.get(LB);
                if (lifecycleSet.isEmpty()) {
                    LBL.put(LB, FakeViewModel.L);
                    LC.remove(LB);
                }
            }
        }

    }
}
