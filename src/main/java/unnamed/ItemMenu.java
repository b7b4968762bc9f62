/*
 * Holds the screen it serves; Inventory builds one over a pages screen.
 */
package unnamed;

final class ItemMenu {
    final GameState view;

    ItemMenu(GameState view) {
        this.view = view;
    }
}
