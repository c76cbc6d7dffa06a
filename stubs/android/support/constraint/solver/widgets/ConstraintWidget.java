// Stand-in for the constraint-layout solver's android.support.constraint.solver.widgets.ConstraintWidget
// (not on Maven Central): a widget with a parent, a root position (set by setOffset) and a
// draw position, with only the members ConstraintGroupWidget calls.
package android.support.constraint.solver.widgets;

import app.config.ConstraintSolver;

public class ConstraintWidget {

    private ConstraintWidget parent;
    private int rootX, rootY;
    private int drawX, drawY;

    /** Resets the widget: no parent, root and draw position zero. */
    public void reset() {
        parent = null;
        rootX = rootY = 0;
        drawX = drawY = 0;
    }

    /** The parent, null for none. */
    public ConstraintWidget getParent() {
        return parent;
    }

    /** Sets the parent. */
    public void setParent(ConstraintWidget parent) {
        this.parent = parent;
    }

    /** Sets the root position. */
    public void setOffset(int rootX, int rootY) {
        this.rootX = rootX;
        this.rootY = rootY;
    }

    /** Root x, as set by setOffset(). */
    public int getRootX() {
        return rootX;
    }

    /** Root y, as set by setOffset(). */
    public int getRootY() {
        return rootY;
    }

    /** Updates the draw position from the root position. */
    public void updateDrawPosition() {
        drawX = getRootX();
        drawY = getRootY();
    }

    /** Draw x, as of the last updateDrawPosition(). */
    public int getDrawX() {
        return drawX;
    }

    /** Draw y, as of the last updateDrawPosition(). */
    public int getDrawY() {
        return drawY;
    }

    /** Takes part in a solve. */
    public void addToSolver(ConstraintSolver solver) {
        solver.addWidget(this);
    }
}
