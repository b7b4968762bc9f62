/*
 * Sends action 0 on the panel's network, then clears Game.activeMenu.
 */
package unnamed;

final class ResetCommand implements Action {
    public final void run() {
        this.panel.network.sendAction((byte) 0);
        Game.activeMenu = null;
    }

    ResetCommand(World panel) {
        this.panel = panel;
    }

    private World panel;
}
