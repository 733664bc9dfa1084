package common;

/**
 * The relation repository a view model uses when it is given no other.
 */
public class DefaultRelationRepository implements RelationRepository {
}
