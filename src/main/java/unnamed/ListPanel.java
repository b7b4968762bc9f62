/*
 * Holds one screen; the records screen's Remove entry builds it.
 */
package unnamed;

final class ListPanel {
    final GameState game;

    ListPanel(GameState game) {
        this.game = game;
    }
}
