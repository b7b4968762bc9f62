/*
 * Handles one recipe entry chosen from the build menu. If the entry costs more gold than the
 * player has, it shows a message. Otherwise it finds the slot group that lists the entry's item id
 * and opens a menu of that group's names, each bound to a SelectSubItemCommand. The message text
 * is XOR-decoded once when the class loads.
 */
package unnamed;

import java.util.Vector;

final class BuildSubMenuCommand implements Action {
    public final void run() {
        // Only a cost strictly above the player's gold is refused, so gold equal to the cost goes
        // on to the group search.
        if (this.recipe.costs[this.index] > this.menu.panel.player.gold) {
            Game.showMessage(title);
            return;
        }
        // Stays -1 when no group in World.slotGroups lists the item id.
        short groupId = -1;

        // Find the first slot group that contains the selected value.
        search:
        for (int i = 0; i < World.slotGroups.length; i++) {
            for (int j = 0; j < World.slotGroups[i].length; j++) {
                if (this.itemId == World.slotGroups[i][j]) {
                    groupId = World.slotGroupIds[i];
                    break search;
                }
            }
        }

        // names and ids are both indexed by the group id; the loop below is bounded by sub's
        // length and passes vals whole, so choice j stands for sub[j] and vals[j].
        String[] sub = GameData.names[groupId];
        short[] vals = GameData.ids[groupId];
        Vector list = new Vector();

        for (int j = 0; j < sub.length; j++) {
            list.addElement(new MenuItem(sub[j], new SelectSubItemCommand(this.menu.panel, this.index, vals, j, sub)));
        }

        Game.menu.show(list, 3);
        Game.menu.layout();
    }

    BuildSubMenuCommand(BuildMenuCommand menu, Recipe recipe, int index, int itemId) {
        this.menu = menu;
        this.recipe = recipe;
        this.index = index;
        this.itemId = itemId;
    }

    private BuildMenuCommand menu;

    private final Recipe recipe;

    private final int index;

    private final int itemId;

    private static final String title = xorDecode(toXorChars(""));

    /**
     * Returns a new char array holding the text; a one-character text also has that character
     * XORed once with an extra constant before xorDecode runs.
     */
    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) chars[0] ^= 0x1c;
        return chars;
    }

    // Decodes a string constant with a repeating seven-value XOR key.
    private static String xorDecode(char[] buffer) {
        int i = 0;
        int length = buffer.length;
        // The buffer is rewritten in place, so the array from toXorChars is used up; position i
        // takes the key for i mod 7, so position 8 reuses position 1's key.
        for (i = 0; (length = length) > i; i++) {
            char[] chars = buffer;
            int pos = i;
            char ch = chars[pos];
            int key;
            switch (i % 7) {
                case 0:
                    key = 91;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 31;
                    break;
                case 3:
                    key = 116;
                    break;
                case 4:
                    key = 85;
                    break;
                case 5:
                    key = 115;
                    break;
                default:
                    key = 28;
                    break;
            }
            chars[pos] = (char) (ch ^ key);
        }

        return new String(buffer).intern();
    }


}
