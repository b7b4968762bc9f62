/*
 * Dismisses the active menu by setting Game.activeMenu to null.
 */
package unnamed;

final class ClearScreenAction implements Action {

    public final void run() {
        Game.activeMenu = null;
    }
}
