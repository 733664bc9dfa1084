/*
 * Declares a single settings object whose values are each held in their own lazily computed
 * delegate. The static initializer runs in a fixed order. It builds one reflective descriptor per
 * property, each pairing the owner class with a property name and the JVM signature of its getter,
 * then publishes that table and creates the shared INSTANCE. Last, it wraps one initializer object
 * per property in a LazyValue5 via LazyFactory.lazy. Descriptor slots and delegate fields follow
 * the same order, so position N in PROPERTIES describes the Nth delegate field below.
 */
package app.core;

public final class LightenSettings {
    // Reflection descriptors of the lazily delegated settings properties, in declaration order.
    public static final PropertyHandle[] PROPERTIES;
    /**
     * The one instance built by the static initializer; the class declares no constructor, so Java
     * supplies a public no-argument one that does no work of its own.
     */
    public static final LightenSettings INSTANCE;
    /**
     * Each of the 48 delegate fields from here on lines up by position with a PROPERTIES slot, for
     * example slot 0 lazy_context with this field and slot 47 lazy_useOptHeifBitmap with the last
     * one. Adding, removing or reordering a field without the matching slot breaks that pairing.
     * Values come from each field's LazyValue5, fed by the initializer object passed to
     * LazyFactory.lazy for it.
     */
    public static final LazyValue5 lazyContextDelegate;
    public static final LazyValue5 lazyBitmapConfigDelegate;
    public static final LazyValue5 lazyPreDecodeFrameCountDelegate;
    public static final LazyValue5 lazyImageFetcherFactoryDelegate;
    public static final LazyValue5 lazyDiskCacheDirDelegate;
    public static final LazyValue5 lazyMaxBitmapMemoryCacheSizeDelegate;
    public static final LazyValue5 lazyMaxEncodedMemoryCacheSizeDelegate;
    public static final LazyValue5 lazyMaxDiskCacheSizeDelegate;
    public static final LazyValue5 lazySmallDiskMaxCacheSizeDelegate;
    public static final LazyValue5 lazyDebugLevelDelegate;
    public static final LazyValue5 lazyForceInitDelegate;
    public static final LazyValue5 lazyCacheKeyWithoutHostDelegate;
    public static final LazyValue5 lazyCacheKeyOnlyPathDelegate;
    public static final LazyValue5 lazyCacheNoHostAllowlistDelegate;
    public static final LazyValue5 lazyEnableMemoryCacheTrackerDelegate;
    public static final LazyValue5 lazyConverterFactoryDelegate;
    public static final LazyValue5 lazyEnableImageMonitorDelegate;
    public static final LazyValue5 lazyEnableMonitorLogDelegate;
    public static final LazyValue5 lazyEnableOptDelegate;
    public static final LazyValue5 lazyImageMonitorListenerDelegate;
    public static final LazyValue5 lazyCacheEventListenerDelegate;
    public static final LazyValue5 lazyAnimationFrameSchedulersDelegate;
    public static final LazyValue5 lazyTrimMemoryDelegate;
    public static final LazyValue5 lazySoLoaderDelegate;
    public static final LazyValue5 lazyEnablePieDecodeDelegate;
    public static final LazyValue5 lazyLightenConfigDelegate;
    public static final LazyValue5 lazyPkgNameDelegate;
    public static final LazyValue5 lazyInitializedDelegate;
    public static final LazyValue5 lazyCustomDiskCacheConfigsDelegate;
    public static final LazyValue5 lazyIsLocalTestDelegate;
    public static final LazyValue5 lazyEnableFilterExpiredDelegate;
    public static final LazyValue5 lazyEnableFreeFlowModeDelegate;
    public static final LazyValue5 lazyEnableFixInvalidRequestDelegate;
    public static final LazyValue5 lazyServerClockDelegate;
    public static final LazyValue5 lazyLoadAsyncDowngradeDelegate;
    public static final LazyValue5 lazyCancelDowngradeDelegate;
    public static final LazyValue5 lazyLowResEnableDelegate;
    public static final LazyValue5 lazyEnableForceRunInSubThreadDelegate;
    public static final LazyValue5 lazyCurrentBtmDelegate;
    public static final LazyValue5 lazyFixAttachEnableDelegate;
    public static final LazyValue5 lazyFixBitmapMemoryCacheProducerAnrEnableDelegate;
    /**
     * Pairs with slot 41; unlike its neighbours, the property name carries no lazy_ prefix and its
     * getter signature declares a primitive int result.
     */
    public static final LazyValue5 bitmapPoolMaxPoolSizeDelegate;
    public static final LazyValue5 lazyAnimatedHeifIndividualCacheEnabledDelegate;
    public static final LazyValue5 lazySplitMemoryCacheEnabledDelegate;
    /**
     * Pairs with slot 44, named emptyBuilderOpt without the lazy_ prefix; its getter signature
     * returns Boolean.
     */
    public static final LazyValue5 emptyBuilderOptDelegate;
    public static final LazyValue5 lazyCurrentFlowModeDelegate;
    public static final LazyValue5 lazyCustomImageLoaderDelegate;
    public static final LazyValue5 lazyUseOptHeifBitmapDelegate;

    static {
        // The length must equal the number of slots filled below (48, indices 0 to 47). Writing a
        // 49th entry without growing the array throws ArrayIndexOutOfBoundsException inside the
        // static initializer, which Java reports as ExceptionInInitializerError, and later access
        // to the class then fails with NoClassDefFoundError.
        PropertyHandle[] properties = new PropertyHandle[48];
        // Each descriptor takes the owner class reference, the property name and a JVM method
        // descriptor of its getter. Empty parentheses mean no arguments, and L...; names an object
        // return type, so the second string reads as getLazy_context taking nothing and returning
        // android.content.Context. Both strings must match the getter character for character.
        properties[0] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_context",
                "getLazy_context()Landroid/content/Context;");
        properties[1] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_bitmapConfig",
                "getLazy_bitmapConfig()Landroid/graphics/Bitmap$Config;");
        properties[2] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_PreDecodeFrameCount",
                "getLazy_PreDecodeFrameCount()Ljava/lang/Integer;");
        properties[3] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_ImageFetcherFactory",
                "getLazy_ImageFetcherFactory()Lcom/bytedance/lighten/core/ImageFetcherFactory;");
        properties[4] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_DiskCacheDir",
                "getLazy_DiskCacheDir()Ljava/io/File;");
        properties[5] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_MaxBitmapMemoryCacheSize",
                "getLazy_MaxBitmapMemoryCacheSize()Ljava/lang/Long;");
        properties[6] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_MaxEncodedMemoryCacheSize",
                "getLazy_MaxEncodedMemoryCacheSize()Ljava/lang/Long;");
        properties[7] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_MaxDiskCacheSize",
                "getLazy_MaxDiskCacheSize()Ljava/lang/Long;");
        properties[8] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_SmallDiskMaxCacheSize",
                "getLazy_SmallDiskMaxCacheSize()Ljava/lang/Long;");
        properties[9] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_DebugLevel",
                "getLazy_DebugLevel()Ljava/lang/Integer;");
        properties[10] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_ForceInit",
                "getLazy_ForceInit()Ljava/lang/Boolean;");
        properties[11] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_CacheKeyWithoutHost",
                "getLazy_CacheKeyWithoutHost()Ljava/lang/Boolean;");
        properties[12] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_CacheKeyOnlyPath",
                "getLazy_CacheKeyOnlyPath()Ljava/lang/Boolean;");
        // The leading [ marks an array, so this getter returns String[] rather than a single
        // String.
        properties[13] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_CacheNoHostAllowlist",
                "getLazy_CacheNoHostAllowlist()[Ljava/lang/String;");
        properties[14] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_EnableMemoryCacheTracker",
                "getLazy_EnableMemoryCacheTracker()Ljava/lang/Boolean;");
        properties[15] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_ConverterFactory",
                "getLazy_ConverterFactory()Lcom/bytedance/lighten/core/converter/Converter$Factory;");
        properties[16] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_EnableImageMonitor",
                "getLazy_EnableImageMonitor()Ljava/lang/Boolean;");
        properties[17] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_EnableMonitorLog",
                "getLazy_EnableMonitorLog()Ljava/lang/Boolean;");
        properties[18] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_EnableOpt",
                "getLazy_EnableOpt()Ljava/lang/Boolean;");
        properties[19] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_ImageMonitorListener",
                "getLazy_ImageMonitorListener()Lcom/bytedance/lighten/core/listener/ImageMonitorListener;");
        properties[20] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_CacheEventListener",
                "getLazy_CacheEventListener()Lcom/bytedance/lighten/core/listener/CacheEventListener;");
        // A bare java/util/List with no element type, because JVM descriptors carry no generic
        // parameters; the same holds for the Map in slot 28.
        properties[21] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_AnimationFrameSchedulers",
                "getLazy_AnimationFrameSchedulers()Ljava/util/List;");
        properties[22] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_TrimMemory",
                "getLazy_TrimMemory()Ljava/lang/Boolean;");
        properties[23] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_SoLoader",
                "getLazy_SoLoader()Lcom/bytedance/lighten/core/ISoLoader;");
        properties[24] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_EnablePieDecode",
                "getLazy_EnablePieDecode()Ljava/lang/Boolean;");
        // The property name and getter here are spelled lazy_LigtenConfig, while the paired field
        // is lazyLightenConfigDelegate. Keep the strings exactly as they are, since the descriptor
        // records the getter by this spelling.
        properties[25] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_LigtenConfig",
                "getLazy_LigtenConfig()Lcom/bytedance/lighten/core/LightenConfig;");
        properties[26] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_PkgName",
                "getLazy_PkgName()Ljava/lang/String;");
        properties[27] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_Initialized",
                "getLazy_Initialized()Ljava/lang/Boolean;");
        properties[28] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_customDiskCacheConfigs",
                "getLazy_customDiskCacheConfigs()Ljava/util/Map;");
        properties[29] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_isLocalTest",
                "getLazy_isLocalTest()Ljava/lang/Boolean;");
        properties[30] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_enableFilterExpired",
                "getLazy_enableFilterExpired()Ljava/lang/Boolean;");
        properties[31] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_enableFreeFlowMode",
                "getLazy_enableFreeFlowMode()Ljava/lang/Boolean;");
        properties[32] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_enableFixInvalidRequest",
                "getLazy_enableFixInvalidRequest()Ljava/lang/Boolean;");
        properties[33] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_serverClock",
                "getLazy_serverClock()Lcom/bytedance/lighten/core/utils/IServerClock;");
        properties[34] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_loadAsyncDowngrade",
                "getLazy_loadAsyncDowngrade()Ljava/lang/Boolean;");
        properties[35] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_cancelDowngrade",
                "getLazy_cancelDowngrade()Ljava/lang/Boolean;");
        properties[36] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_lowResEnable",
                "getLazy_lowResEnable()Ljava/lang/Boolean;");
        properties[37] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_enableForceRunInSubThread",
                "getLazy_enableForceRunInSubThread()Ljava/lang/Boolean;");
        properties[38] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_currentBtm",
                "getLazy_currentBtm()Lcom/bytedance/lighten/core/IBtmFetcher;");
        properties[39] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_fixAttachEnable",
                "getLazy_fixAttachEnable()Ljava/lang/Boolean;");
        properties[40] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_fixBitmapMemoryCacheProducerANREnable",
                "getLazy_fixBitmapMemoryCacheProducerANREnable()Ljava/lang/Boolean;");
        properties[41] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "bitmapPoolMaxPoolSize",
                "getBitmapPoolMaxPoolSize()I");
        properties[42] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_animated_heif_individual_cache_enabled",
                "getLazy_animated_heif_individual_cache_enabled()Ljava/lang/Boolean;");
        properties[43] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_split_memory_cache_enabled",
                "getLazy_split_memory_cache_enabled()Ljava/lang/Boolean;");
        properties[44] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "emptyBuilderOpt",
                "getEmptyBuilderOpt()Ljava/lang/Boolean;");
        properties[45] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_currentFlowMode",
                "getLazy_currentFlowMode()Lcom/bytedance/lighten/core/config/IFlowModeFetcher;");
        properties[46] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_customImageLoader",
                "getLazy_customImageLoader()Lcom/bytedance/lighten/core/listener/CustomImageLoader;");
        properties[47] = new NamedPropertyRef(ClassRefs.classRef(LightenSettings.class), "lazy_useOptHeifBitmap",
                "getLazy_useOptHeifBitmap()Ljava/lang/Boolean;");
        // The table is published before INSTANCE and all delegates are created, so PROPERTIES is
        // already set if anything reached during the remaining initialization reads it.
        PROPERTIES = properties;
        // INSTANCE is assigned before any delegate field, so code that ran during this
        // construction and read a delegate would see null. The default constructor only calls
        // Object's, so nothing reads a delegate here.
        INSTANCE = new LightenSettings();
        // Each delegate wraps a freshly created initializer object. The initializer objects exist
        // as soon as the class initializes, while producing their values is left to LazyValue5 and
        // LazyFactory. Like the descriptors, these assignments run in the same order as the field
        // declarations.
        lazyContextDelegate = LazyFactory.lazy(new ContextInitializer());
        lazyBitmapConfigDelegate = LazyFactory.lazy(new BitmapConfigInitializer());
        lazyPreDecodeFrameCountDelegate = LazyFactory.lazy(new PreDecodeFrameCountInitializer());
        lazyImageFetcherFactoryDelegate = LazyFactory.lazy(new ImageFetcherFactoryInitializer());
        lazyDiskCacheDirDelegate = LazyFactory.lazy(new DiskCacheDirInitializer());
        lazyMaxBitmapMemoryCacheSizeDelegate = LazyFactory.lazy(new MaxBitmapMemoryCacheSizeInitializer());
        lazyMaxEncodedMemoryCacheSizeDelegate = LazyFactory.lazy(new MaxEncodedMemoryCacheSizeInitializer());
        lazyMaxDiskCacheSizeDelegate = LazyFactory.lazy(new MaxDiskCacheSizeInitializer());
        lazySmallDiskMaxCacheSizeDelegate = LazyFactory.lazy(new SmallDiskMaxCacheSizeInitializer());
        lazyDebugLevelDelegate = LazyFactory.lazy(new DebugLevelInitializer());
        lazyForceInitDelegate = LazyFactory.lazy(new ForceInitInitializer());
        lazyCacheKeyWithoutHostDelegate = LazyFactory.lazy(new CacheKeyWithoutHostInitializer());
        lazyCacheKeyOnlyPathDelegate = LazyFactory.lazy(new CacheKeyOnlyPathInitializer());
        lazyCacheNoHostAllowlistDelegate = LazyFactory.lazy(new CacheNoHostAllowlistInitializer());
        lazyEnableMemoryCacheTrackerDelegate = LazyFactory.lazy(new EnableMemoryCacheTrackerInitializer());
        lazyConverterFactoryDelegate = LazyFactory.lazy(new ConverterFactoryInitializer());
        lazyEnableImageMonitorDelegate = LazyFactory.lazy(new EnableImageMonitorInitializer());
        lazyEnableMonitorLogDelegate = LazyFactory.lazy(new EnableMonitorLogInitializer());
        lazyEnableOptDelegate = LazyFactory.lazy(new EnableOptInitializer());
        lazyImageMonitorListenerDelegate = LazyFactory.lazy(new ImageMonitorListenerInitializer());
        lazyCacheEventListenerDelegate = LazyFactory.lazy(new CacheEventListenerInitializer());
        lazyAnimationFrameSchedulersDelegate = LazyFactory.lazy(new AnimationFrameSchedulersInitializer());
        lazyTrimMemoryDelegate = LazyFactory.lazy(new TrimMemoryInitializer());
        lazySoLoaderDelegate = LazyFactory.lazy(new SoLoaderInitializer());
        lazyEnablePieDecodeDelegate = LazyFactory.lazy(new EnablePieDecodeInitializer());
        lazyLightenConfigDelegate = LazyFactory.lazy(new LightenConfigInitializer());
        lazyPkgNameDelegate = LazyFactory.lazy(new PkgNameInitializer());
        // Pairs with slot 27 lazy_Initialized; the initializer class is named
        // InitializedFlagInitializer rather than following the field-name pattern.
        lazyInitializedDelegate = LazyFactory.lazy(new InitializedFlagInitializer());
        lazyCustomDiskCacheConfigsDelegate = LazyFactory.lazy(new CustomDiskCacheConfigsInitializer());
        lazyIsLocalTestDelegate = LazyFactory.lazy(new IsLocalTestInitializer());
        lazyEnableFilterExpiredDelegate = LazyFactory.lazy(new EnableFilterExpiredInitializer());
        lazyEnableFreeFlowModeDelegate = LazyFactory.lazy(new EnableFreeFlowModeInitializer());
        lazyEnableFixInvalidRequestDelegate = LazyFactory.lazy(new EnableFixInvalidRequestInitializer());
        lazyServerClockDelegate = LazyFactory.lazy(new ServerClockInitializer());
        lazyLoadAsyncDowngradeDelegate = LazyFactory.lazy(new LoadAsyncDowngradeInitializer());
        lazyCancelDowngradeDelegate = LazyFactory.lazy(new CancelDowngradeInitializer());
        lazyLowResEnableDelegate = LazyFactory.lazy(new LowResEnableInitializer());
        lazyEnableForceRunInSubThreadDelegate = LazyFactory.lazy(new EnableForceRunInSubThreadInitializer());
        lazyCurrentBtmDelegate = LazyFactory.lazy(new CurrentBtmInitializer());
        lazyFixAttachEnableDelegate = LazyFactory.lazy(new FixAttachEnableInitializer());
        lazyFixBitmapMemoryCacheProducerAnrEnableDelegate = LazyFactory.lazy(new FixBitmapMemoryCacheProducerAnrEnableInitializer());
        // This is slot 41's delegate, the one whose getter returns a primitive int.
        bitmapPoolMaxPoolSizeDelegate = LazyFactory.lazy(new BitmapPoolMaxPoolSizeInitializer());
        lazyAnimatedHeifIndividualCacheEnabledDelegate = LazyFactory.lazy(new AnimatedHeifIndividualCacheEnabledInitializer());
        lazySplitMemoryCacheEnabledDelegate = LazyFactory.lazy(new SplitMemoryCacheEnabledInitializer());
        emptyBuilderOptDelegate = LazyFactory.lazy(new EmptyBuilderOptInitializer());
        lazyCurrentFlowModeDelegate = LazyFactory.lazy(new CurrentFlowModeInitializer());
        lazyCustomImageLoaderDelegate = LazyFactory.lazy(new CustomImageLoaderInitializer());
        // Last of the 48 assignments, paired with slot 47. Every static final field must be
        // definitely assigned by the end of this block, or compilation fails.
        lazyUseOptHeifBitmapDelegate = LazyFactory.lazy(new UseOptHeifBitmapInitializer());
    }
}
