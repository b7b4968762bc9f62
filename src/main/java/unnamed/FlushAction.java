package unnamed;

final class FlushAction implements Action {

    private ItemSubMenu parent;
    private final int type;

    FlushAction(ItemSubMenu par1, int par2) {
        parent = par1;
        type = par2;
    }

    public final void run() {
        Network.getInstance().sendSelection(parent.owner.menu.view.selectedIndex, 2, type);
        Game.closeMenu();
    }
}
