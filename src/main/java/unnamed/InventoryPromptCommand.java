package unnamed;

// The OK of the check: the cell under the cursor shows its item, or the catalog text of its id.
final class InventoryPromptCommand implements Action {
    private final CheckInventoryCommand parent;

    InventoryPromptCommand(CheckInventoryCommand parent) {
        this.parent = parent;
    }

    public final void run() {
        GameState owner = parent.owner;
        Object cell = owner.cells.elementAt(owner.cursor);
        Game.closeMenu();
        if (cell instanceof Item) {
            GameState.openItemPopup(owner, (Item) cell, owner.pivot, 0, owner.anchorY);
        } else {
            owner.selectCell(null, ((Cell) cell).itemId, 0, false);
        }
    }
}
