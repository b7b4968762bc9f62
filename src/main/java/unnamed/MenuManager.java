/*
 * A singleton created on the first getInstance call, wrapping the world's list screen; Game.world
 * must be set by then.
 */
package unnamed;

final class MenuManager {
    private static MenuManager instance;
    final ListOwner menu;

    private MenuManager(ListOwner menu) {
        this.menu = menu;
    }

    static MenuManager getInstance() {
        if (instance == null) {
            instance = new MenuManager(new ListOwner(Game.world.list));
        }
        return instance;
    }
}
