package X;

/**
 * The listener a spec-act pendant manager is handed (PendantController.setListener); no member of it
 * is called here.
 */
public interface PendantListener {
}
