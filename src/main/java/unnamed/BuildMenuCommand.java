/*
 * Opens a menu with one entry per item of the current recipe, named from GameData.itemNames, and
 * runs a BuildSubMenuCommand for the chosen position.
 */
package unnamed;

import java.util.Vector;

final class BuildMenuCommand implements Action {
    public final void run() {
        Recipe recipe;

        // With no current recipe, run ends without showing anything.
        if ((recipe = GameData.currentRecipe()) != null) {
            Vector list = new Vector();

            for (int i = 0; i < recipe.ids.length; i++) {
                list.addElement(new MenuItem(GameData.itemNames[recipe.ids[i]], new BuildSubMenuCommand(this, recipe, i, recipe.ids[i])));
            }

            Game.menu.show(list, 3);
            return;
        }

    }

    BuildMenuCommand(World panel) {
        this.panel = panel;
    }

    final World panel;
}
