/*
 * Contract for a table mapping ConstraintNode entries to float scores, with positional access
 * through getNode and getValueAt, sorting, clearing and a settable floor.
 */
package app.core;

public interface WeightTable {
    void setFloor(float floor);
    boolean contains(ConstraintNode n);
    float getScore(ConstraintNode n);
    float getScoreFor(Constraint ctx, boolean clamp);
    void clear();
    ConstraintNode getNode(int i);
    float getValueAt(int i);
    void putValue(ConstraintNode n, float value, boolean clampToFloor);
    void sort();
    void setValue(ConstraintNode node, float val);
    float getValue(ConstraintNode node, boolean clamp);
    int size();
}
