package X;

/**
 * The creation tools' prop (effect) service: CreativePropImpl implements it; the record page's
 * CreativePropVM carries it to its observers.
 */
public interface CreativeProp {
}
