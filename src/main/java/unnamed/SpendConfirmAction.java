/*
 * Confirms a spend: takes price 0 from the player's gold locally, sends purchase 1, then closes
 * the menu.
 */
package unnamed;

final class SpendConfirmAction implements Action {

    private SpendAction parent;

    SpendConfirmAction(SpendAction parent) {
        this.parent = parent;
    }

    public final void run() {
        parent.parent.world.player.gold -= parent.parent.world.player.getPrice(0);
        parent.parent.world.network.sendPurchase(1);
        Game.closeMenu();
    }
}
