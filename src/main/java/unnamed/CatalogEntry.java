/*
 * A catalog row from message 7, drawn on the grid by its item id.
 */
package unnamed;

final class CatalogEntry {
    short itemId;
    byte kind;
    byte count;
    byte value;
    boolean unlocked;
}
