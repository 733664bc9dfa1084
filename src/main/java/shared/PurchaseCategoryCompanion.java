package shared;

/**
 * Companion of {@link com.ss.android.ugc.aweme.model.PurchaseCategory}; the enum's code lookup lives in its static map.
 */
public final class PurchaseCategoryCompanion {
}
