/*
 * One stock row: a short item id with its count, cost and level.
 */
package unnamed;

final class StockEntry {
    short id;
    int count;
    int cost;
    int level;
}
