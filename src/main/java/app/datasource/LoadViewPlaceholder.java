/*
 * Abstract class with no members, accepted by one LoadMoreFootView constructor.
 */
package app.datasource;

public abstract class LoadViewPlaceholder {
}
