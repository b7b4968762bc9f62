/*
 * Sends message 0 with no payload, then closes the menu.
 */
package unnamed;

final class ClearCommand implements Action {
    public final void run() {
        Network.getInstance().send(0, null);
        Game.closeMenu();
    }
}
