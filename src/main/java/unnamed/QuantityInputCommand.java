/*
 * Sends the typed quantity for the catalog item only when it is positive and no more than limit
 * minus owned.
 */
package unnamed;

final class QuantityInputCommand implements Action {
    public final void run() {
        try {
            int quantity;
            if ((quantity = Integer.parseInt(Game.textInput.inputField.text)) <= 0)
                return;

            // For example, limit 10 and owned 7 let 1–3 through, and 4 is dropped.
            if (quantity > ItemCatalog.definitions[this.index].limit - ItemCatalog.definitions[this.index].owned)
                return;

            Game.world.network.sendItem((short) this.index, 1, quantity);
            Game.refreshMenu();
        } catch (Exception exception) {
            return;
        }
    }

    QuantityInputCommand(int index) {
        this.index = index;
    }

    private final int index;
}
