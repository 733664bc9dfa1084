package app.core;

// TransitionListener with empty callbacks, meant to be extended.
public class TransitionListenerAdapter implements TransitionListener {
    /**
     * Subclasses override only the callbacks they need; onTransitionEnd gets no empty body here.
     */
    public TransitionListenerAdapter() {
    }

    @Override
    public void onTransitionCancel() {
    }

    @Override
    public void onTransitionPause() {
    }

    @Override
    public void onTransitionResume() {
    }

    @Override
    public void onTransitionStart() {
    }
}
