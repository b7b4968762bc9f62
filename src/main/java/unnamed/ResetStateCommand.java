/*
 * Sets the panel's network mode to 3, clears the static World.activePanel, then closes the menu.
 */
package unnamed;

final class ResetStateCommand implements Action {
    public final void run() {
        this.panel.network.setMode(3);
        World.activePanel = null;
        Game.closeMenu();
    }

    ResetStateCommand(World panel) {
        this.panel = panel;
    }

    private World panel;
}
