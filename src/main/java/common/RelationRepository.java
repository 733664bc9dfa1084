package common;

/**
 * Where the relation (follow) data of a view model comes from.
 */
public interface RelationRepository {
}
