// Stand-in for the constraint-layout solver's android.support.constraint.solver.widgets.ConstraintWidget
// (its obfuscated one-letter members are in no served version): a widget with a parent, a root
// position (set by b) and a draw position, with only the members ConstraintGroupWidget calls.
package android.support.constraint.solver.widgets;

import app.config.ConstraintSolver;

public class ConstraintWidget {

    private ConstraintWidget parent;
    private int rootX, rootY;
    private int drawX, drawY;

    /** Resets the widget: no parent, root and draw position zero. */
    public void a() {
        parent = null;
        rootX = rootY = 0;
        drawX = drawY = 0;
    }

    /** The parent, null for none. */
    public ConstraintWidget c() {
        return parent;
    }

    /** Sets the parent. */
    public void a(ConstraintWidget parent) {
        this.parent = parent;
    }

    /** Sets the root position. */
    public void b(int rootX, int rootY) {
        this.rootX = rootX;
        this.rootY = rootY;
    }

    /** Root x, as set by b(). */
    public int r() {
        return rootX;
    }

    /** Root y, as set by b(). */
    public int s() {
        return rootY;
    }

    /** Updates the draw position from the root position. */
    public void z() {
        drawX = r();
        drawY = s();
    }

    /** Draw x, as of the last z(). */
    public int n() {
        return drawX;
    }

    /** Draw y, as of the last z(). */
    public int o() {
        return drawY;
    }

    /** Takes part in a solve. */
    public void a(ConstraintSolver solver) {
        solver.addWidget(this);
    }
}
