// Stand-in for the constraint-layout solver's android.support.constraint.solver.widgets.ConstraintWidget
// (its obfuscated one-letter members are in no served version): a widget with a parent, a position,
// an offset and a draw position, with only the members ConstraintGroupWidget calls.
package android.support.constraint.solver.widgets;

import app.config.ConstraintSolver;

public class ConstraintWidget {

    private ConstraintWidget parent;
    /** Position inside the parent. */
    protected int x, y;
    private int offsetX, offsetY;
    private int drawX, drawY;

    /** Resets the widget: no parent, position, offset and draw position zero. */
    public void a() {
        parent = null;
        x = y = 0;
        offsetX = offsetY = 0;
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

    /** Sets the offset the position is measured from. */
    public void b(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /** Root x: position plus offset. */
    public int r() {
        return x + offsetX;
    }

    /** Root y: position plus offset. */
    public int s() {
        return y + offsetY;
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
