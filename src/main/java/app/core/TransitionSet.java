/*
 * Holds its children in an ordered list and forwards targets, pause, resume and value capture to
 * each child. Each forwarded setting also sets a bit in changeFlags so that addTransition can
 * replay it on children added later: 1 is the interpolator, 2 the animators mark, 4 the path
 * motion and 8 the propagation. start either launches every child at once or chains them with
 * listeners so that each starts after the one before it. createAnimators adds the set's own
 * duration to its children's durations.
 */
package app.core;

import android.animation.TimeInterpolator;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

// A transition made of child transitions, played either together or one after another.
// Settings applied to the set are passed on to its children.
public class TransitionSet extends TransitionBase {
  /**
   * Set to the number of children when start runs; nothing else in this class changes it.
   */
  public int transitionCount;
  public ArrayList<TransitionBase> transitions = new ArrayList<>();
  /**
   * Children play together by default; setOrdering(1) makes them play one after another.
   */
  public boolean playTogether = true;
  public boolean started = false;
  /**
   * Bit set of the settings already forwarded to children; addTransition reads it so that a new
   * child gets the same settings.
   */
  public int changeFlags = 0;

  public TransitionSet() {}

  @Override
  public final void addListener(TransitionListener listener) {
    super.addListener(listener);
  }

  @Override
  public final void addTarget(View view) {
    // Children receive the target first, and the set also keeps it in its own targets list.
    for (int i = 0; i < transitions.size(); i++) {
      transitions.get(i).addTarget(view);
    }
    targets.add(view);
  }

  @Override
  public final void captureStartValues(TransitionValues2 values) {
    // A view the set itself rejects is never offered to children; each child that accepts the view
    // is recorded in targetedTransitions.
    if (isValidTarget(values.view)) {
      for (TransitionBase transition : transitions) {
        if (transition.isValidTarget(values.view)) {
          transition.captureStartValues(values);
          values.targetedTransitions.add(transition);
        }
      }
    }
  }

  @Override
  public final void captureValues(TransitionValues2 values) {
    int size = transitions.size();
    for (int i = 0; i < size; i++) {
      transitions.get(i).captureValues(values);
    }
  }

  @Override
  public final void captureEndValues(TransitionValues2 values) {
    if (isValidTarget(values.view)) {
      for (TransitionBase transition : transitions) {
        if (transition.isValidTarget(values.view)) {
          transition.captureEndValues(values);
          values.targetedTransitions.add(transition);
        }
      }
    }
  }

  @Override
  public final TransitionBase clone() {
    // The child list is rebuilt instead of shared, and each cloned child gets the copy as its
    // parent, so changing the copy's children leaves the original's children unchanged.
    TransitionSet copy = (TransitionSet) super.clone();
    copy.transitions = new ArrayList<>();
    int size = transitions.size();
    for (int i = 0; i < size; i++) {
      TransitionBase child = transitions.get(i).clone();
      copy.transitions.add(child);
      child.parent = copy;
    }
    return copy;
  }

  @Override
  public final void createAnimators(
      ViewGroup group,
      TransitionValuesMaps startValues,
      TransitionValuesMaps endValues,
      ArrayList<TransitionValues2> list,
      ArrayList<TransitionValues2> list1) {
    long l = duration;
    int size = transitions.size();
    for (int i = 0; i < size; i++) {
      TransitionBase transition = transitions.get(i);
      // The set's duration is added only to children that start together with the set: every child
      // when playing together, only the first when sequential. Example: with a set duration of
      // 300, a child of 200 becomes 500 and a child with no positive duration gets 300. Nothing
      // changes when the set's duration is 0 or negative.
      if (l > 0L && (playTogether || i == 0)) {
        long l1 = transition.duration;
        if (l1 > 0L) {
          transition.setDurationDirect(l1 + l);
        } else {
          transition.setDurationDirect(l);
        }
      }
      transition.createAnimators(group, startValues, endValues, list, list1);
    }
  }

  @Override
  public final void applyToLayout(ConstraintLayout constraintLayout) {
    super.applyToLayout(constraintLayout);
    int size = transitions.size();
    for (int i = 0; i < size; i++) {
      transitions.get(i).applyToLayout(constraintLayout);
    }
  }
  
  @Override
  public final void pause(View view) {
    super.pause(view);
    int size = transitions.size();
    for (int i = 0; i < size; i++) {
      transitions.get(i).pause(view);
    }
  }
  
  @Override
  public final void removeListener(TransitionListener listener) {
    super.removeListener(listener);
  }

  @Override
  public final void removeTarget(View view) {
    for (int i = 0; i < transitions.size(); i++) {
      transitions.get(i).removeTarget(view);
    }
    targets.remove(view);
  }
  
  @Override
  public final void resume(View view) {
    super.resume(view);
    int size = transitions.size();
    for (int i = 0; i < size; i++) {
      transitions.get(i).resume(view);
    }
  }

  @Override
  public final void start() {
    // An empty set still reports start and end, so listeners waiting on it are notified.
    if (transitions.isEmpty()) {
      notifyStart();
      end();
      return;
    }
    // One shared listener watches every child, and transitionCount records how many children there
    // are.
    SetStartListener listener = new SetStartListener(this);
    for (TransitionBase transition : transitions) {
      transition.addListener(listener);
    }
    transitionCount = transitions.size();
    if (!playTogether) {
      // Each child from the second on gets a listener on the child before it; only the first child
      // is started here.
      for (int i = 1; i < transitions.size(); i++) {
        TransitionBase previous = transitions.get(i - 1);
        TransitionBase next = transitions.get(i);
        previous.addListener(new NextTransitionListener(next));
      }
      TransitionBase first = transitions.get(0);
      if (first != null) {
        first.start();
      }
    } else {
      for (TransitionBase transition : transitions) {
        transition.start();
      }
    }
  }

  @Override
  public final void setDuration(long duration) {
    // Goes through applyDuration so the value is also stored for children added later.
    applyDuration(duration);
  }

  @Override
  public final void setPropagation(TransitionPropagation propagation) {
    propagationField = propagation;
    // Bit 8 makes addTransition give later children this propagation too.
    changeFlags |= 8;
    int size = transitions.size();
    for (int i = 0; i < size; i++) {
      transitions.get(i).setPropagation(propagation);
    }
  }

  @Override
  public final void setInterpolator(TimeInterpolator interpolator) {
    applyInterpolator(interpolator);
  }

  @Override
  public final void setPathMotion(PathMotion pathMotion) {
    super.setPathMotion(pathMotion);
    changeFlags |= 4;
    if (transitions != null) {
      for (int i = 0; i < transitions.size(); i++) {
        transitions.get(i).setPathMotion(pathMotion);
      }
    }
  }

  @Override
  public final void markAnimatorsFlag() {
    // Bit 2 makes addTransition mark later children as well.
    changeFlags |= 2;
    int size = transitions.size();
    for (int i = 0; i < size; i++) {
      transitions.get(i).markAnimatorsFlag();
    }
  }

  /**
   * Sets only the set's own duration and leaves its children untouched, unlike setDuration.
   */
  @Override
  public final void setDurationDirect(long l) {
    duration = l;
  }
  
  @Override
  public final String toString(String prefix) {
    String s = super.toString(prefix);
    for (int i = 0; i < transitions.size(); i++) {
      // Each nesting level indents its children by two more spaces.
      s = s + "\n" + transitions.get(i).toString(prefix + "  ");
    }
    return s;
  }
  
  /**
   * Has the same effect as addListener and calls the base registration directly.
   */
  public final void addListenerDirect(TransitionListener listener) {
    super.addListener(listener);
  }

  // 0 plays the child transitions together, 1 plays them one after another in the order
  // they were added; any other value throws.
  public final void setOrdering(int i) {
    if (i != 0) {
      if (i != 1) {
        throw new AndroidRuntimeException("");
      }
      playTogether = false;
      return;
    }
    playTogether = true;
  }
  
  /**
   * Replays settings on the new child: a non-negative stored duration first, then each setting
   * whose bit is set in changeFlags, so a child added after setInterpolator still gets that
   * interpolator.
   */
  public final void addTransition(TransitionBase transition) {
    transitions.add(transition);
    transition.parent = this;
    long l = storedDuration;
    if (l >= 0L) {
      transition.setDuration(l);
    }
    if ((changeFlags & 1) != 0) {
      transition.setInterpolator(interpolatorField);
    }
    if ((changeFlags & 2) != 0) {
      transition.markAnimatorsFlag();
    }
    if ((changeFlags & 4) != 0) {
      transition.setPathMotion(pathMotionField);
    }
    if ((changeFlags & 8) != 0) {
      transition.setPropagation(propagationField);
    }
  }
  
  public final void applyDuration(long duration) {
    // The duration is stored even when it is negative, but only a non-negative value is passed on,
    // so a negative value leaves the children as they were.
    storedDuration = duration;
    if (duration >= 0L) {
      ArrayList<TransitionBase> list = transitions;
      if (list != null) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
          transitions.get(i).setDuration(duration);
        }
      }
    }
  }

  public final void applyInterpolator(TimeInterpolator interpolator) {
    // The interpolator is stored after the children are updated; addTransition reads it whenever
    // bit 1 is set.
    changeFlags |= 1;
    ArrayList<TransitionBase> list = transitions;
    if (list != null) {
      int size = list.size();
      for (int i = 0; i < size; i++) {
        transitions.get(i).setInterpolator(interpolator);
      }
    }
    interpolatorField = interpolator;
  }
}
