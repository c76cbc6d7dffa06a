package app.config;

import android.support.constraint.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * ConstraintWidget的容器，包含多个子控件
 */
public class ConstraintGroupWidget extends ConstraintWidget {

    protected ArrayList<ConstraintWidget> children = new ArrayList<ConstraintWidget>();

    /**
     * Empties the child list before the base reset(); the children's own getParent() is left as it is.
     */
    @Override
    public void reset() {
        children.clear();
        super.reset();
    }

    public void addChild(ConstraintWidget widget) {
        children.add(widget);
        // A non-null getParent() on an added widget must be a ConstraintGroupWidget, or this cast throws.
        if (widget.getParent() != null) {
            ((ConstraintGroupWidget) widget.getParent()).removeChild(widget);
        }
        // Must come after removeChild, which calls setParent(null) on the widget.
        widget.setParent(this);
    }

    public void removeChild(ConstraintWidget widget) {
        children.remove(widget);
        widget.setParent(null);
    }

    /**
     * Returns the outermost container among this widget and its
     * ancestors, null if none found
     *
     * @return outermost container
     */
    public ConstraintContainer findAncestorContainer() {
        // Walks the getParent() chain until null and keeps the last ConstraintContainer found, so the
        // outermost one wins. This widget itself counts when nothing above it is a container. The
        // chain must end in null, or the loop never ends.
        ConstraintWidget widget = getParent();
        ConstraintContainer container = null;
        if (this instanceof ConstraintContainer) {
            container = (ConstraintContainer) this;
        }
        while (widget != null) {
            ConstraintWidget parent = widget.getParent();
            if (widget instanceof ConstraintContainer) {
                container = (ConstraintContainer) widget;
            }
            widget = parent;
        }
        return container;
    }

    /**
     * Applies the offset to this widget, then hands this widget's
     * getRootX() and getRootY() values to every child
     *
     * @param x the x offset
     * @param y the y offset
     */
    @Override
    public void setOffset(int x, int y) {
        super.setOffset(x, y);

        int childCount = children.size();
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget child = children.get(i);
            // Children receive getRootX() and getRootY() as read after the base setOffset() has run.
            child.setOffset(getRootX(), getRootY());
        }
    }

    /**
     * Updates this widget, then every child; child containers
     * are not recursed into
     */
    @Override
    public void updateDrawPosition() {
        super.updateDrawPosition();
        if (children == null) {
            return;
        }
        int childCount = children.size();
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget child = children.get(i);

            // Children get getDrawX() and getDrawY() as read after the base updateDrawPosition().
            // Containers among them receive the values but are not updated.
            child.setOffset(getDrawX(), getDrawY());
            if (!(child instanceof ConstraintContainer)) {
                child.updateDrawPosition();
            }
        }
    }

    /**
     * Recursively updates this group and all nested groups
     */
    public void layoutAll() {
        updateDrawPosition();
        if (children == null) {
            return;
        }
        int childCount = children.size();
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget child = children.get(i);
            // A nested group that is not a container gets updateDrawPosition() from this group's
            // updateDrawPosition() and again from its own layoutAll.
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
    public void addToSolver(ConstraintSolver system) {
        super.addToSolver(system);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            widget.addToSolver(system);
        }
    }

    /**
     * Remove all children from the group
     */
    public void clearChildren() {
        children.clear();
    }
}
