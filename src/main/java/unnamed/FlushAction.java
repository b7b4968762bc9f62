/*
 * Sends the owning menu view's selected index, code 2 and the stored type as a selection, then
 * closes the menu.
 */
package unnamed;

final class FlushAction implements Action {

    private ItemSubMenu parent;
    private final int type;

    FlushAction(ItemSubMenu parent, int type) {
        this.parent = parent;
        this.type = type;
    }

    public final void run() {
        // The index is read at run time, so it is whatever row is selected when the action fires.
        Network.getInstance().sendSelection(parent.owner.menu.view.selectedIndex, 2, type);
        Game.closeMenu();
    }
}
