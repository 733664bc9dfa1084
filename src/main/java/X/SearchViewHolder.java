package X;

/**
 * A search view created for a screen by the search service.
 */
public interface SearchViewHolder {
}
