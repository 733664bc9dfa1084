package shared;

/**
 * State of one network fetch, kept by the pipeline's network fetcher.
 */
public class TrimState {
}
