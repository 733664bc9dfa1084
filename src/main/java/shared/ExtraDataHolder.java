package shared;

/** Marks the power list's parts (cells, stubs, page loaders) that carry extra data. */
public interface ExtraDataHolder {
}
