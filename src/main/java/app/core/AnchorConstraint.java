/*
 * Models a zero-thickness guide line inside a parent widget, using one ConstraintAnchor for every
 * side, vertical or horizontal according to orientation. applyConstraints turns the chosen
 * position (start margin, end margin or bias) into solver constraints against the parent's
 * matching anchors. resolveWidth then stretches the guide along the full parent length. setOffset
 * marks a new value as pending, so the next applyConstraints pins the anchor to that value and
 * clears the flag.
 */
package app.core;

public final class AnchorConstraint extends WidgetBase {
    /**
     * -1 means no bias; the bias is used only when both margins are also -1.
     */
    public float bias = -1.0f;
    public ConstraintAnchor anchor = verticalAnchor;
    /**
     * Distance back from the parent's end anchor; -1 means unset, and it is ignored whenever
     * marginStart is set.
     */
    public int marginEnd = -1;
    /**
     * Distance from the parent's start anchor; -1 means unset, and when set it takes precedence
     * over marginEnd and bias.
     */
    public int marginStart = -1;
    /**
     * 0 selects the vertical anchor and the parent's TOP/BOTTOM, and 1 selects the horizontal
     * anchor and the parent's LEFT/RIGHT.
     */
    public int orientation;
    /**
     * Set by setOffset and cleared only after applyConstraints has fixed the anchor to its stored
     * value.
     */
    public boolean pendingUpdate;

    public AnchorConstraint() {
        // The guide exposes only its own anchor: the list is emptied and every array slot points
        // at it, so a lookup by any side index returns the same object.
        this.anchors.clear();
        this.anchors.add(this.anchor);
        int length = this.anchorArray.length;
        ConstraintAnchor constraintAnchor = this.anchor;
        for (int i = 0; i < length; i++) {
            this.anchorArray[i] = constraintAnchor;
        }
    }

    public final void setOrientation(int i) {
        // Anchors are rebuilt only on a real change; setting the current orientation again leaves
        // them untouched.
        if (this.orientation != i) {
            this.orientation = i;
            this.anchors.clear();
            if (this.orientation == 1) {
                this.anchor = horizontalAnchor;
            } else {
                this.anchor = verticalAnchor;
            }
            this.anchors.add(this.anchor);
            int length = this.anchorArray.length;
            ConstraintAnchor constraintAnchor = this.anchor;
            for (int i2 = 0; i2 < length; i2++) {
                this.anchorArray[i2] = constraintAnchor;
            }
        }
    }

    @Override
    public final ConstraintAnchor getAnchorFor(AnchorType type) {
        // Only sides along the guide's axis return the anchor: orientation 1 answers LEFT and
        // RIGHT, orientation 0 answers TOP and BOTTOM, and every other case returns null.
        switch (type) {
            case LEFT:
            case RIGHT:
                if (this.orientation == 1) {
                    return this.anchor;
                }
                return null;
            case TOP:
            case BOTTOM:
                if (this.orientation == 0) {
                    return this.anchor;
                }
                return null;
            default:
                return null;
        }
    }

    public final void setOffset(int i) {
        // The flag makes the next applyConstraints use this value in place of margins or bias,
        // provided the anchor is resolved by then.
        this.anchor.setValue(i);
        this.pendingUpdate = true;
    }

    @Override
    public final void applyConstraints(ConstraintSolver solver, boolean flag) {
        // Without a parent there is nothing to attach to, so no constraints are added.
        if (this.parent != null) {
            ConstraintAnchor startAnchor = this.parent.getAnchorFor(AnchorType.LEFT);
            ConstraintAnchor endAnchor = this.parent.getAnchorFor(AnchorType.RIGHT);
            // The horizontal case is the default: index 0 of dimensionModes goes with LEFT/RIGHT,
            // and orientation 0 switches to index 1 with TOP/BOTTOM.
            boolean parentWraps = this.parent != null && this.parent.dimensionModes[0] == SizeMode.WRAP_CONTENT;
            if (this.orientation == 0) {
                startAnchor = this.parent.getAnchorFor(AnchorType.TOP);
                endAnchor = this.parent.getAnchorFor(AnchorType.BOTTOM);
                parentWraps = this.parent != null && this.parent.dimensionModes[1] == SizeMode.WRAP_CONTENT;
            }
            // Normal path, taken unless an offset is pending and the anchor is already resolved.
            if (!this.pendingUpdate || !this.anchor.resolved) {
                if (this.marginStart != -1) {
                    ConstraintNode target = solver.createNode(this.anchor);
                    ConstraintNode startNode = solver.createNode(startAnchor);
                    solver.connectWithOffset(target, startNode, this.marginStart, 8);
                    // When the parent wraps its content, a further connection from the parent's
                    // end node to the guide is also added.
                    if (parentWraps) {
                        solver.connect(solver.createNode(endAnchor), target, 0, 5);
                    }
                } else if (this.marginEnd != -1) {
                    ConstraintNode target = solver.createNode(this.anchor);
                    ConstraintNode endNode = solver.createNode(endAnchor);
                    // The margin is negated, so a marginEnd of 16 places the guide at offset -16
                    // from the parent's end node.
                    solver.connectWithOffset(target, endNode, -this.marginEnd, 8);
                    // A wrapping parent gets two extra connections, guide to start and end to
                    // guide, which tie the guide between both parent edges.
                    if (parentWraps) {
                        solver.connect(target, solver.createNode(startAnchor), 0, 5);
                        solver.connect(endNode, target, 0, 5);
                    }
                } else if (this.bias != -1.0f) {
                    // Places the guide at the given fraction of the end anchor.
                    ConstraintNode target = solver.createNode(this.anchor);
                    ConstraintNode endNode = solver.createNode(endAnchor);
                    // The row gets coefficient -1 for the guide and the bias for the end node; for
                    // example, a bias of 0.25 with the end at 800 puts the guide at 200.
                    Constraint row = solver.createRow();
                    row.variables.put(target, -1.0f);
                    row.variables.put(endNode, this.bias);
                    solver.addConstraint(row);
                }
            } else {
                // Pending-offset path: the guide's node is fixed to the anchor's stored value, so
                // margins and bias are not applied on this pass.
                ConstraintNode target = solver.createNode(this.anchor);
                solver.setNodeValue(target, this.anchor.getValue());
                // Only the wrap-content links of the margin cases are re-added here; a guide
                // positioned by bias gets none.
                if (this.marginStart != -1) {
                    if (parentWraps) {
                        solver.connect(solver.createNode(endAnchor), target, 0, 5);
                    }
                } else if (this.marginEnd != -1 && parentWraps) {
                    ConstraintNode endNode = solver.createNode(endAnchor);
                    ConstraintNode startNode = solver.createNode(startAnchor);
                    solver.connect(target, startNode, 0, 5);
                    solver.connect(endNode, target, 0, 5);
                }
                // The flag is cleared only on this path, so the fixed value is applied once and
                // later passes use margins or bias again.
                this.pendingUpdate = false;
            }
        }
    }

    @Override
    public final void resolveWidth(ConstraintSolver solver, boolean isResolved) {
        if (this.parent != null) {
            // The guide gets zero thickness across its axis and the parent's full size along it;
            // orientation 1 puts the anchor margin in x, and 0 puts it in y.
            int anchorMargin = ConstraintSolver.getAnchorMargin(this.anchor);
            if (this.orientation == 1) {
                this.resolvedX = anchorMargin;
                this.resolvedY = 0;
                setVerticalSize(this.parent.getVerticalSize());
                setHorizontalSize(0);
                return;
            }
            this.resolvedX = 0;
            this.resolvedY = anchorMargin;
            setHorizontalSize(this.parent.getHorizontalSize());
            setVerticalSize(0);
        }
    }

    /**
     * hasPendingUpdate and needsResolve both report the same pending-offset flag.
     */
    @Override
    public final boolean hasPendingUpdate() {
        return this.pendingUpdate;
    }

    @Override
    public final boolean needsResolve() {
        return this.pendingUpdate;
    }

    /**
     * Reports resolved unconditionally, whatever the flag or position.
     */
    @Override
    public final boolean isResolved() {
        return true;
    }
}
