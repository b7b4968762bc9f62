package unnamed;

// The choice of a crafting slot: the chosen id goes to the server with the recipe's position.
final class SelectSubItemCommand implements Action {
    private final World world;
    private final int index;
    private final short[] ids;
    private final int choice;

    SelectSubItemCommand(World world, int index, short[] ids, int choice, String[] names) {
        this.world = world;
        this.index = index;
        this.ids = ids;
        this.choice = choice;
    }

    public final void run() {
        world.network.sendItem(ids[choice], 4, index);
        Game.closeMenu();
    }
}
