package X;

/**
 * The view model holding one touch point's data (IViewModelService hands these out).
 */
public interface TouchPointViewModel {
}
