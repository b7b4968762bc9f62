/*
 * When run, closes the open popup, which also repaints the canvas.
 */
package unnamed;

final class MessageCallback implements Action {
    public final void run() {
        Game.closeMenu();
    }
}
