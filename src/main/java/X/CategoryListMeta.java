package X;

/**
 * A sticker list loaded as one category (one page, no load-more).
 */
public class CategoryListMeta implements ListMeta {
}
