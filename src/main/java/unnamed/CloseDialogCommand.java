/*
 * Dismisses the active menu by clearing Game.activeMenu; nothing is sent.
 */
package unnamed;

final class CloseDialogCommand implements Action {
    public final void run() {
        Game.activeMenu = null;
    }
}
