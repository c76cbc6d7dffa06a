package app.config;

/**
 * The root of a ConstraintWidget tree
 */
public class ConstraintContainer extends ConstraintGroupWidget {
}
