/*
 * The first run marks the item dirty and requests it with the player's class id; later runs show
 * the item's details in a popup.
 */
package unnamed;

final class ItemSelectCommand implements Action {
    public final void run() {
        if (!this.item.isDirty) {
            this.item.isDirty = true;
            Network.getInstance().requestItem(this.item.id, Game.world.player.classId);
            return;
        }
        // The popup's x is the cursor column times 18, minus slotPadding.
        GameState.openPopup(this.canvas, this.item.buildDetails(false), this.canvas.cursor % this.canvas.columns * 18 - GameState.slotPadding, this.canvas.anchorY);
    }

    ItemSelectCommand(GameState canvas, Item item) {
        this.canvas = canvas;
        this.item = item;
    }

    private final Item item;

    private GameState canvas;
}
