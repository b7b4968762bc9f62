package unnamed;

import java.util.Vector;

// The inventory's items in pages, the owned count of each shop slot, and the menu of its pages.
final class Inventory {
    static final int PAGE_SIZE = 6;
    static final Vector pages = new Vector();
    int[] counts = new int[0];
    final ItemMenu menu = new ItemMenu(new GameState(Game.world, GameState.PAGES));

    static int pageOf(GameState view) {
        return view.cursor;
    }
}
