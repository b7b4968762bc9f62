/*
 * Opens a popup at the given slot position. An Item target opens its item popup directly; any
 * other target is cast to ItemDef and found by id in the catalog.
 */
package unnamed;

final class SelectTargetCommand implements Action {
    private GameState canvas;

    private final Object target;

    private final int slotX;

    private final int slotY;

    public final void run() {
        if (this.target instanceof Item) {
            GameState.openItemPopup(this.canvas, (Item) this.target, this.canvas.pivot, this.slotX, this.slotY);
            return;
        }

        int length = ItemCatalog.definitions.length;
        // Linear search: the first definition with a matching id wins, and nothing opens when none
        // match.
        for (int i = 0; i < length; i++) {
            if (ItemCatalog.definitions[i].id == ((ItemDef) this.target).id) {
                GameState.openPopup(this.canvas, GameState.findSlot(this.canvas, i), this.slotX, this.slotY);
                break;
            }
        }

    }

    SelectTargetCommand(GameState canvas, Object target, int slotX, int slotY) {
        this.canvas = canvas;
        this.target = target;
        this.slotX = slotX;
        this.slotY = slotY;
    }


}
