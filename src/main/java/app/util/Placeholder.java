/*
 * Empty marker type; PopupBuilder's two-argument constructor accepts it and ignores it.
 */
package app.util;

public abstract class Placeholder {
}
