/*
 * Lets a value report whether it is usable through isValid.
 */
package app.config;

public interface Validatable {
    boolean isValid();
}
