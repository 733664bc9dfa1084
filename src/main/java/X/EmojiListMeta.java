package X;

/**
 * The emoji sticker list, loaded page by page through a ListPager.
 */
public class EmojiListMeta implements ListMeta {
}
