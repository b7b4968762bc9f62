/*
 * Holds one list screen; MenuManager builds it over the world's list.
 */
package unnamed;

final class ListOwner {
    final GameState list;

    ListOwner(GameState list) {
        this.list = list;
    }
}
