package unnamed;

final class BuyConfirmAction implements Action {

    private BuyAction parent;

    BuyConfirmAction(BuyAction par1onBuyInit) {
        parent = par1onBuyInit;
    }

    public final void run() {
        parent.parent.world.player.gold -= parent.parent.world.player.getPrice(1);
        parent.parent.world.network.sendPurchase(0);
        Game.closeMenu();
    }
}
