/*
 * Acts on the grid cell under the cursor, depending on the current key in GameState.keys. The
 * cursor becomes a flat index. Columns 0–2 address the inventory and then the catalog entries.
 * Other columns address the shop list on key 22 or the canvas cells on key 23. Key 22 sends the
 * item id as message 68 for an inventory item or 69 for a shop item. Key 23 selects the item or
 * entry on the canvas.
 */
package unnamed;

import java.io.IOException;

final class ItemActionCommand implements Action {
    public final void run() {
        // Rows are always counted three wide: with 5 columns and cursor 7, row 1 and column 2 give
        // index 1*3+2 = 5.
        int index = this.canvas.cursor / this.canvas.columns * 3 + this.canvas.cursor % this.canvas.columns;
        Item item;
        if (this.canvas.cursor % this.canvas.columns < 3) {
            if (index >= ItemRegistry.inventory.size()) {
                // Indices past the inventory run on into the catalog: with 4 inventory items,
                // index 5 is catalog entry 1.
                if (index < ItemRegistry.inventory.size() + ItemCatalog.entries.size()) {
                    if (GameState.keys[GameState.keyIndex] == 23) {
                        CatalogEntry entry = (CatalogEntry) ItemCatalog.entries.elementAt(index - ItemRegistry.inventory.size());
                        // A catalog entry has no Item object, so null is passed along with the
                        // entry's item id.
                        this.canvas.selectItem(null, entry.itemId);
                        return;
                    }
                }

            } else {
                Item selected = (Item) ItemRegistry.inventory.elementAt(index);
                if (GameState.keys[GameState.keyIndex] == 22) {
                    // An IOException while writing or sending is swallowed, and run returns just
                    // as it does on success.
                    Message packet = Network.createMessage((byte) 68);
                    try {
                        packet.out.writeShort(selected.id);
                        Game.world.network.connection.send(packet);
                        packet.close();
                    } catch (IOException e) {
                    }
                    return;
                }

                if (GameState.keys[GameState.keyIndex] == 23) {
                    // An item with a running timer gets a message instead of being selected.
                    if (selected.hasTimer) {
                        Game.showMessage(ItemActionCommand.label);
                        return;
                    }
                    // A real Item is passed with -1 as the id, the reverse of the catalog case
                    // above.
                    this.canvas.selectItem(selected, (short) -1);
                }
            }

        } else {
            // refresh runs on every press in the right block, before the key is checked.
            this.canvas.refresh();
            if (GameState.keys[GameState.keyIndex] == 22) {
                // Indices in the right block are shifted by 3 so that they start at 0 in the shop
                // list and in cells.
                if (index - 3 < ItemRegistry.shop.size()) {
                    item = (Item) ItemRegistry.shop.elementAt(index - 3);
                    Message packet = Network.createMessage((byte) 69);
                    try {
                        packet.out.writeShort(item.id);
                        Game.world.network.connection.send(packet);
                        packet.close();
                    } catch (IOException e) {
                    }
                    return;
                }
            }

            if (GameState.keys[GameState.keyIndex] == 23) {
                if (index - 3 < this.canvas.cells.size()) {
                    item = null;
                    Cell cell = null;
                    // cells can hold Items or Cells: an Item is passed as it is, and a Cell passes
                    // null with its itemId.
                    if (this.canvas.cells.elementAt(index - 3) instanceof Item) {
                        item = (Item) this.canvas.cells.elementAt(index - 3);
                    } else {
                        cell = (Cell) this.canvas.cells.elementAt(index - 3);
                    }

                    this.canvas.selectCell(item, cell != null ? cell.itemId : -1, 0, false);
                }
            }
        }
    }

    ItemActionCommand(GameState canvas) {
        this.canvas = canvas;
    }

    private GameState canvas;

    private static final String label = xorDecode(toXorChars(""));

    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) chars[0] ^= 0x2c;
        return chars;
    }

    // Decodes a string constant with a repeating seven-value XOR key.
    private static String xorDecode(char[] buffer) {
        int i = 0;
        int length = buffer.length;
        for (i = 0; (length = length) > i; i++) {
            char[] chars = buffer;
            int pos = i;
            char ch = chars[pos];
            int key;
            switch (i % 7) {
                case 0:
                    key = 5;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 113;
                    break;
                case 3:
                    key = 80;
                    break;
                case 4:
                    key = 13;
                    break;
                case 5:
                    key = 2;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[pos] = (char) (ch ^ key);
        }

        return new String(buffer).intern();
    }


}
