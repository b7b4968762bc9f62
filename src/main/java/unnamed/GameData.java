/*
 * Static tables that the server's messages fill: currency, item, group and grade names, shop
 * stock, the current recipe and the unit templates, with lookups and two helpers. Both lookups
 * scan in list order and return the first match, or null when no id matches.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

final class GameData {
    static String currencyName = "";
    static String[] itemNames = new String[0];
    static String[][] names = new String[0][];
    static short[][] ids = new short[0][];
    static String[] grades = new String[0];
    static StockEntry[] shop = new StockEntry[0];
    static Recipe recipe;
    static final Vector units = new Vector();
    private static final Random random = new Random();

    static Recipe currentRecipe() {
        return recipe;
    }

    static ItemDef findItem(int id) {
        for (int i = 0; i < ItemCatalog.definitions.length; i++) {
            if (ItemCatalog.definitions[i].id == id) {
                return ItemCatalog.definitions[i];
            }
        }
        return null;
    }

    static UnitTemplate findUnit(short id) {
        for (int i = 0; i < units.size(); i++) {
            UnitTemplate unit = (UnitTemplate) units.elementAt(i);
            if (unit.id == id) {
                return unit;
            }
        }
        return null;
    }

    // The template's ten stats, raised by a tenth for each tile level.
    static int[] computeStats(byte tileLevel, short unitId, int classId) {
        int[] base = findUnit(unitId).stats;
        int[] stats = new int[base.length];
        for (int i = 0; i < base.length; i++) {
            // Integer arithmetic: base 25 at tile level 3 gives 25 * 13 / 10 = 32, with the
            // fraction dropped.
            stats[i] = base[i] * (10 + tileLevel) / 10;
        }
        return stats;
    }

    static int randomInt(int bound) {
        return random.nextInt(bound);
    }

    // A ring in the second colour with a quarter arc in the first, turned by the frame (0 to 68).
    static void drawRing(Graphics g, int x, int y, int w, int h, int frame, int color, int ringColor) {
        g.setColor(ringColor);
        g.drawArc(x, y, w, h, 0, 360);
        g.setColor(color);
        // The start angle is frame * 360 / 69 degrees, so frame 23 starts at 120 and 69 frames
        // make one full turn.
        g.drawArc(x, y, w, h, frame * 360 / 69, 90);
    }
}
