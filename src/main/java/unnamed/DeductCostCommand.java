/*
 * Yes action of the purchase confirm: it takes getPrice(2) off the player's gold, sends use 2,
 * then closes the menu.
 */
package unnamed;

final class DeductCostCommand implements Action {
    public final void run() {
        this.parent.owner.world.player.gold -= this.parent.owner.world.player.getPrice(2);
        this.parent.owner.world.network.sendUse(2);
        Game.closeMenu();
    }

    DeductCostCommand(ConfirmPurchaseCommand parent) {
        this.parent = parent;
    }

    private ConfirmPurchaseCommand parent;
}
