/*
 * Extra check that EditTextWatcher consults once all bound fields are non-empty.
 */
package app.util;

public interface Validator {
    boolean validate();
}
