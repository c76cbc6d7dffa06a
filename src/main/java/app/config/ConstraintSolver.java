package app.config;

import android.support.constraint.solver.widgets.ConstraintWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * What a solve hands down a widget tree: collects the widgets that take part in it
 */
public class ConstraintSolver {

    private final List<ConstraintWidget> widgets = new ArrayList<ConstraintWidget>();

    public void addWidget(ConstraintWidget widget) {
        widgets.add(widget);
    }

    public List<ConstraintWidget> getWidgets() {
        return widgets;
    }
}
