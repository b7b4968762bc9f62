/*
 * Checks Item's text builders and list filters, the ring drawing and RecordStorage against the
 * registry that the server script fills in. Items are looked up by id in ItemRegistry.items, so
 * the expected strings and id orders hold only for the script's catalog. The record test writes to
 * the emulator's in-memory store and ends with clearAll.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;

// Item texts, item lists, item drawing and record storage on the
// script's items; the hidden labels are empty.
public class ItemTextTest extends Phone {
    /**
     * Linear search by id; returns null when no item has it.
     */
    private static Item item(int id) {
        for (int i = 0; i < ItemRegistry.items.size(); i++) {
            Item item = (Item) ItemRegistry.items.elementAt(i);
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void textsOfAUnitItem() {
        Item sword = item(1);
        assertEquals("\n1Sword14   hero\n\nRare42300\nAttack 10%\n", sword.buildDetails(false));
        assertEquals("\nSword 14\nRare19.00042300silver\n24\n36\n48\n2", sword.buildSummary());
        assertEquals("\n1Sword14   HERO42300silver\nAttack 10%", sword.buildShortDescription());
        // A new Item carries only a unitId, so these strings show the builders with every other
        // field left at its default.
        Item ungraded = new Item();
        ungraded.unitId = 100;
        assertEquals("\n0Sword -10", ungraded.buildDetails(false));
        assertEquals("\nSword 5.0000\n20\n30\n40\n2", ungraded.buildSummary());
    }

    @Test
    public void summaryOfAShopItemCountsOwnedAndPending() {
        assertEquals("Iron12085 Hard metal.35", item(4).buildSummary());
    }

    @Test
    public void prefixLinesWrapsALongText() {
        // substring(1) drops the first character before the split, so each element is one wrapped
        // line that must start with the prefix and fit within 95 pixels of the popup font.
        String[] lines = Item.prefixLines("one two three four five six seven eight nine ten", "-").substring(1).split("\n");
        assertTrue(lines.length > 1);
        for (int i = 0; i < lines.length; i++) {
            assertTrue(lines[i].startsWith("-"));
            assertTrue(Popup.font.stringWidth(lines[i].substring(1)) <= 95);
        }
    }

    /**
     * Joins the ids in list order, so the asserts check order as well as membership.
     */
    private static String ids(Vector items) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            text.append(((Item) items.elementAt(i)).id).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void itemFilters() {
        assertEquals("1 5 6 8 7", ids(Item.getItemsInGroup(1)));
        assertEquals("1 5 6 8 7", ids(Item.getTradeableItems()));
        assertEquals("10", ids(Item.getGroupSpecials(2)));
        assertEquals("1 5 6 8 7 10", ids(Item.getUnlockedItems()));
        assertEquals("1 2 5 6 8 7", ids(Item.getAvailableItems()));
        assertEquals("1 2 5 6 8 7 10", ids(Item.getVisibleItems()));
    }

    /**
     * Renders the item at the centre of a 40 by 40 image and reports whether any pixel has the
     * colour, with the alpha byte masked off.
     */
    private static boolean drawn(Item item, int color) {
        Image image = Image.createImage(40, 40);
        item.render(image.getGraphics(), 20, 20);
        int[] pixels = new int[40 * 40];
        image.getRGB(pixels, 0, 40, 0, 0, 40, 40);
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] & 0xffffff) == color) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void ringPastBonusLevelTwelve() {
        assertTrue(drawn(item(1), 16516369));
        assertTrue(drawn(item(1), 3334656));
        // Item 5 must not show the first colour, so the checks on item 1 cannot pass for every
        // item.
        assertTrue(!drawn(item(5), 16516369));
    }

    @Test
    public void recordStorage() throws Exception {
        RecordStorage.saveRecord("test", new byte[] {5, 6});
        assertArrayEquals(new byte[] {5, 6}, RecordStorage.loadRecord("test"));
        assertEquals(5, RecordStorage.loadFirstByte("test"));
        RecordStorage.saveRecord("test", "abc".getBytes());
        assertEquals("abc", RecordStorage.loadText("test"));
        RecordStorage.clearRecord("test", 1);
        assertEquals(-1, RecordStorage.loadFirstByte("test"));
        RecordStorage.saveText("text", "abc");
        // loadRecord does not see text saved by saveText under the same name.
        assertNull(RecordStorage.loadRecord("text"));
        RecordStorage.saveProfile();
        assertArrayEquals(new byte[] {0, 4, 'H', 'e', 'r', 'o', 1, 3, 1, 0, 2, 4, 0, 0}, RecordStorage.loadRecord(""));
        RecordStorage.clearAll();
        assertNull(RecordStorage.loadRecord("test"));
    }
}
