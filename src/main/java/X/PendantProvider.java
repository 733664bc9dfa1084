package X;

/**
 * The source of a spec-act pendant's content, created by each pendant manager
 * (BasePendantManager.createProvider); no member of it is called here.
 */
public interface PendantProvider {
}
