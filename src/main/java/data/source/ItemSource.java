/*
 * Contract for a source reporting an item count and mapping global positions to indexes.
 */
package data.source;

public interface ItemSource {

    int getCount();

    int resolveIndex(int globalPosition);
}
