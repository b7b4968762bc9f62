/*
 * A grid cell from message 16, shown and matched by its item id.
 */
package unnamed;

final class Cell {
    short itemId;
}
