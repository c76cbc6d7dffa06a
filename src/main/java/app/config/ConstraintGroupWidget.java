package app.config;

import android.support.constraint.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * ConstraintWidget的容器，包含多个子控件
 */
public class ConstraintGroupWidget extends ConstraintWidget {

    protected ArrayList<ConstraintWidget> children = new ArrayList<ConstraintWidget>();

    /**
     * Empties the child list before the base a(); the children's own c() is left as it is.
     */
    @Override
    public void a() {
        children.clear();
        super.a();
    }

    public void addChild(ConstraintWidget widget) {
        children.add(widget);
        // A non-null c() on an added widget must be a ConstraintGroupWidget, or this cast throws.
        if (widget.c() != null) {
            ((ConstraintGroupWidget) widget.c()).removeChild(widget);
        }
        // Must come after removeChild, which calls a(null) on the widget.
        widget.a(this);
    }

    public void removeChild(ConstraintWidget widget) {
        children.remove(widget);
        widget.a((ConstraintWidget) null);
    }

    /**
     * Returns the outermost container among this widget and its
     * ancestors, null if none found
     *
     * @return outermost container
     */
    public ConstraintContainer findAncestorContainer() {
        // Walks the c() chain until null and keeps the last ConstraintContainer found, so the
        // outermost one wins. This widget itself counts when nothing above it is a container. The
        // chain must end in null, or the loop never ends.
        ConstraintWidget widget = c();
        ConstraintContainer container = null;
        if (this instanceof ConstraintContainer) {
            container = (ConstraintContainer) this;
        }
        while (widget != null) {
            ConstraintWidget parent = widget.c();
            if (widget instanceof ConstraintContainer) {
                container = (ConstraintContainer) widget;
            }
            widget = parent;
        }
        return container;
    }

    /**
     * Applies the values to this widget, then hands this widget's
     * r() and s() values to every child
     *
     * @param w the first value
     * @param h the second value
     */
    @Override
    public void b(int w, int h) {
        super.b(w, h);

        int childCount = children.size();
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget child = children.get(i);
            // Children receive r() and s() as read after the base b() has run.
            child.b(r(), s());
        }
    }

    /**
     * Updates this widget, then every child; child containers
     * are not recursed into
     */
    @Override
    public void z() {
        super.z();
        if (children == null) {
            return;
        }
        int childCount = children.size();
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget child = children.get(i);

            // Children get n() and o() as read after the base z(). Containers among them receive
            // the values but are not z()'d.
            child.b(n(), o());
            if (!(child instanceof ConstraintContainer)) {
                child.z();
            }
        }
    }

    /**
     * Recursively updates this group and all nested groups
     */
    public void layoutAll() {
        z();
        if (children == null) {
            return;
        }
        int childCount = children.size();
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget child = children.get(i);
            // A nested group that is not a container gets z() from this group's z() and again from
            // its own layoutAll.
            if (child instanceof ConstraintGroupWidget) {
                ((ConstraintGroupWidget) child).layoutAll();
            }
        }
    }

    /**
     * Passes the solver on to every child
     *
     * @param system the solver
     */
    @Override
    public void a(ConstraintSolver system) {
        super.a(system);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            widget.a(system);
        }
    }

    /**
     * Remove all children from the group
     */
    public void clearChildren() {
        children.clear();
    }
}
