/*
 * Defines a boolean flag whose get returns the value of the stored collection flag, which defaults
 * to false. The static block registers four flags on one builder, but only that one is kept in a
 * field.
 */
package app.core;

public final class CollectionEnabledFlag implements BooleanFlag
{
    public static final CollectionFlag collectionEnabled;
    
    static {
        final FlagBuilder flagBuilder = new FlagBuilder(ConfigUris.get(), false, true);
        // booleanFlag takes the key first and the default second, the reverse of longFlag below.
        flagBuilder.booleanFlag("measurement.sdk.collection.enable_extend_user_property_size", true);
        flagBuilder.booleanFlag("measurement.sdk.collection.last_deep_link_referrer2", true);
        collectionEnabled = flagBuilder.booleanFlag("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
        flagBuilder.longFlag(0L, "measurement.id.sdk.collection.last_deep_link_referrer2");
    }
    
    @Override
    public final boolean get() {
        return (boolean)CollectionEnabledFlag.collectionEnabled.get();
    }
}
