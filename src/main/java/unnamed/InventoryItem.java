/*
 * Pairs a mode byte with an item id for the Give menu action.
 */
package unnamed;

final class InventoryItem {
    final byte mode;
    final short itemId;

    InventoryItem(byte mode, short itemId) {
        this.mode = mode;
        this.itemId = itemId;
    }
}
