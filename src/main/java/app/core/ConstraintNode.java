/*
 * A solver node that sorts by priority and keeps a list of distinct Constraint references in an
 * array that grows by doubling. resolve stores a value and calls apply on each constraint, then
 * empties the list. unresolve calls unapply with the given next constraint, then empties the list.
 * reset returns every field except matrix to its starting state so the node can be reused.
 */
package app.core;

import java.util.Arrays;

public final class ConstraintNode implements Comparable {

  public int priority;
  public int solverIndex;
  public float value;
  public ResolutionState state;
  public final float[] matrix;
  public final float[] matrixCopy;
  public Constraint[] constraints;
  public int constraintCount;
  public boolean resolved;
  public boolean valueSet;
  public int auxCount;
  public int resolutionId;

  {
    priority = -1;
    solverIndex = -1;
    matrix = new float[9];
    matrixCopy = new float[9];
    constraints = new Constraint[16];
  }

  /**
   * Only the first constraintCount slots are nulled, because later slots are never filled; matrix
   * is left as it is and only matrixCopy is zeroed.
   */
  public final void reset() {
    state = ResolutionState.UNKNOWN;
    resolutionId = 0;
    priority = -1;
    solverIndex = -1;
    value = Constants.DEFAULT_VALUE;
    valueSet = false;
    for (int i = 0; i < constraintCount; i++)
      constraints[i] = null;
    constraintCount = 0;
    auxCount = 0;
    resolved = false;
    Arrays.fill(matrixCopy, Constants.DEFAULT_VALUE);
  }

  @Override
  public final String toString() {
    return "" + priority;
  }

  public ConstraintNode(ResolutionState state) {
    this.state = state;
  }

  /**
   * Duplicates are found by identity and ignored. The seventeenth distinct add grows the array
   * from 16 to 32 slots.
   */
  public final void addConstraint(Constraint constraint) {
    for (int i = 0; i < constraintCount; i++)
      if (constraints[i] == constraint) return;
    if (constraintCount >= constraints.length)
      constraints = Arrays.copyOf(constraints, constraints.length * 2);
    constraints[constraintCount] = constraint;
    constraintCount++;
  }

  /**
   * Shifts the later entries left one place so order is kept; an absent constraint is a no-op.
   */
  public final void removeConstraint(Constraint constraint) {
    for (int i = 0; i < constraintCount; i++)
      if (constraints[i] == constraint) {
        for (int j = i; j < constraintCount - 1; j++)
          constraints[j] = constraints[j + 1];
        constraintCount--;
        return;
      }
  }

  @Override
  public final int compareTo(Object o) {
    ConstraintNode n = (ConstraintNode) o;
    return priority - n.priority;
  }

  /**
   * Sets value and valueSet, clears solverIndex to -1, applies each listed constraint, and then
   * sets the count to zero without nulling the slots.
   */
  public final void resolve(ConstraintSolver solver, float value) {
    this.value = value;
    valueSet = true;
    int count = constraintCount;
    solverIndex = -1;
    for (int i = 0; i < count; i++)
      constraints[i].apply(solver, this, false);
    constraintCount = 0;
  }

  public final void unresolve(ConstraintSolver solver, Constraint next) {
    for (int i = 0, size = constraintCount; i < size; i++)
      constraints[i].unapply(solver, next, false);
    constraintCount = 0;
  }
}
