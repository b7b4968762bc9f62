/*
 * Deducts price slot 1 from the player's gold, calls sendPurchase(0) on the world's network, then
 * closes the menu.
 */
package unnamed;

final class BuyConfirmAction implements Action {

    private BuyAction parent;

    BuyConfirmAction(BuyAction parent) {
        this.parent = parent;
    }

    public final void run() {
        // The price is read again here instead of being carried over from the prompt.
        parent.parent.world.player.gold -= parent.parent.world.player.getPrice(1);
        parent.parent.world.network.sendPurchase(0);
        Game.closeMenu();
    }
}
