/*
 * Drives the Items screen of the world menu through simulated key presses and menu choices from
 * Phone, checking what gets sent, which popup is active and what text the panel holds. Before each
 * test, openItems opens Items from the world menu; at places the cursor and presses one key.
 * Phone.sent() returns the last packet as text such as "68: 00 01", and Phone.nothingSent() checks
 * that none went out. Tests that change shared state put it back: placeUnitsThenSubmit restores
 * pool and pending, and itemPopupsAndSending resets partyId.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

// The item screen jobs. Its grid: inventory items 1 and 2 and catalog
// items 200 and 201 on the left (cursor 0, 1, 2, 6), shop items 3 and 4 and the cell of 203 on the
// right (cursor 3, 4, 5).
public class ItemScreenTest extends Phone {
    /**
     * Read when the test object is built, so it is null if no world exists yet; the tests that use
     * it need Game.world set by then.
     */
    private final GameState panel = Game.world == null ? null : Game.world.panel;

    @Before
    public void openItems() {
        Phone.worldMenu("Items");
    }

    /**
     * Sets the cursor directly rather than moving it with keys, then presses the key and returns
     * that same panel.
     */
    private GameState at(int cursor, int key) {
        Game.world.panel.cursor = cursor;
        Phone.key(key);
        return Game.world.panel;
    }

    @Test
    public void gridKeysUseOrSelect() throws Exception {
        // The star key acts on the cell at once: cursor 0 on the left and cursor 3 on the right
        // each send one packet, with a different command for each side.
        at(0, '*');
        assertEquals("68: 00 01", Phone.sent());
        at(3, '*');
        assertEquals("69: 00 03", Phone.sent());
        // Fire on cursor 1 opens the message box, while on cursor 2, a catalog item, it opens a
        // menu whose Buy leads on to the text input.
        at(1, Phone.FIRE);
        assertSame(Game.messageBox, Game.activeMenu);
        Game.closeMenu();
        at(2, Phone.FIRE);
        assertSame(Game.menu, Game.activeMenu);
        Phone.choose("Buy");
        assertSame(Game.textInput, Game.activeMenu);
    }

    @Test
    public void detailsAreRequestedThenShown() throws Exception {
        // Taken before any press, so the expected details come from the same first inventory item
        // the cursor points at.
        Item item = (Item) ItemRegistry.inventory.elementAt(0);
        at(0, Phone.FIRE);
        Phone.choose("Details");
        // The first Details sends a request; the second, on the same item, puts the built details
        // in the panel text.
        assertEquals("38: 00 01 00 02", Phone.sent());
        at(0, Phone.FIRE);
        Phone.choose("Details");
        assertEquals(item.buildDetails(false), Game.world.panel.text);
    }

    @Test
    public void itemPopupsAndSending() throws Exception {
        at(0, Phone.FIRE);
        Phone.choose("Show");
        assertEquals(((Item) ItemRegistry.inventory.elementAt(0)).buildDetails(true), Game.world.panel.text);
        Phone.key(Phone.FIRE);
        at(2, Phone.FIRE);
        Phone.choose("Show");
        // A catalog item at cursor 2 shows its name and description, each after a new line.
        assertEquals("\nIron\nHard metal.", Game.world.panel.text);
        Phone.key(Phone.FIRE);
        at(0, Phone.FIRE);
        Phone.choose("Send");
        assertEquals("34: 00 01 00 00", Phone.sent());
        at(2, Phone.FIRE);
        Phone.choose("Send");
        assertEquals("34: 00 c8 02 00", Phone.sent());
        at(0, Phone.FIRE);
        Phone.choose("Give");
        assertEquals("-45: 00 00 01", Phone.sent());
        // With partyId 3, Give shows the message box and sends nothing; partyId goes back to -1
        // before the asserts, so a failing assert does not leave it set.
        Game.world.player.partyId = 3;
        at(0, Phone.FIRE);
        Phone.choose("Give");
        Game.world.player.partyId = -1;
        assertSame(Game.messageBox, Game.activeMenu);
        Phone.nothingSent();
    }

    @Test
    public void inventoryPageSelectAndFlush() throws Exception {
        Phone.key(Phone.RIGHT_SOFT);
        Phone.worldMenu("Inventory");
        Phone.key(Phone.LEFT_SOFT);
        Phone.choose("Select");
        Phone.choose("Send");
        // Select then Send sends the same packet as Send on the inventory item at cursor 0 in
        // itemPopupsAndSending.
        assertEquals("34: 00 01 00 00", Phone.sent());
        Phone.key(Phone.LEFT_SOFT);
        Phone.choose("Flush");
        assertEquals("37: 00 00 02 00", Phone.sent());
        assertNull(Game.activeMenu);
    }

    @Test
    public void labelsOfPendingAndCatalogItems() {
        Phone.key(Phone.LEFT_SOFT);
        // Label 200 comes from the soft-key menu with no cell chosen and ends in 10, while Label
        // on the catalog cell at cursor 2 ends in "50 " with a trailing space.
        Phone.choose("Label 200");
        assertEquals("\nM1\nHard metal.\n10", Game.world.panel.text);
        Phone.key(Phone.FIRE);
        at(2, Phone.FIRE);
        Phone.choose("Label");
        assertEquals("\nM1\nHard metal.\n50 ", Game.world.panel.text);
    }

    @Test
    public void placeUnitsThenSubmit() throws Exception {
        // Copies are taken because placing and submitting change panel.pool and panel.pending,
        // which the other tests share; both are restored at the end.
        Vector pool = copy(panel.pool);
        Vector pending = copy(panel.pending);
        Phone.key(Phone.LEFT_SOFT);
        // Submit with nothing placed shows the message box and sends nothing.
        Phone.choose("Submit");
        assertSame(Game.messageBox, Game.activeMenu);
        Phone.nothingSent();
        Game.closeMenu();
        Phone.key(Phone.LEFT_SOFT);
        // Place 7 is refused with the message box; Place 6 alone leaves every slot empty while the
        // pool still holds the second saved element.
        Phone.choose("Place 7");
        assertSame(Game.messageBox, Game.activeMenu);
        Game.closeMenu();
        Phone.key(Phone.LEFT_SOFT);
        Phone.choose("Place 6");
        for (Item slot : GameState.slots(panel)) {
            assertNull(slot);
        }
        assertTrue(panel.pool.contains(pool.elementAt(1)));
        for (String unit : new String[] {"Place 5", "Place 6"}) {
            Phone.key(Phone.LEFT_SOFT);
            Phone.choose(unit);
        }
        // Placing 5 and then 6 puts the second saved pool element in slot 0 and the first in slot
        // 2, leaving two in the pool.
        assertSame(pool.elementAt(1), GameState.slots(panel)[0]);
        assertSame(pool.elementAt(0), GameState.slots(panel)[2]);
        assertEquals(2, panel.pool.size());
        Phone.key(Phone.LEFT_SOFT);
        Phone.choose("Submit");
        // Submitting sends the placed units and empties both slots and the pending list, so a
        // second Submit is refused again.
        assertEquals("39: 02 00 05 00 06 03 02 00 00 01 00", Phone.sent());
        assertNull(GameState.slots(panel)[0]);
        assertNull(GameState.slots(panel)[2]);
        assertEquals(0, panel.pending.size());
        Game.closeMenu();
        Phone.key(Phone.LEFT_SOFT);
        Phone.choose("Submit");
        assertSame(Game.messageBox, Game.activeMenu);
        Phone.nothingSent();
        restore(panel.pool, pool);
        restore(panel.pending, pending);
    }

    /**
     * A shallow copy holding the same element objects, so assertSame against the saved list holds.
     */
    private static Vector copy(Vector items) {
        Vector copy = new Vector();
        for (int i = 0; i < items.size(); i++) {
            copy.addElement(items.elementAt(i));
        }
        return copy;
    }

    /**
     * Empties the live vector in place and refills it, so the panel keeps the same vector object.
     */
    private static void restore(Vector items, Vector saved) {
        items.removeAllElements();
        for (int i = 0; i < saved.size(); i++) {
            items.addElement(saved.elementAt(i));
        }
    }

    @Test
    public void checkTheCellUnderTheCursor() {
        // Cursor 0 holds a cell from panel.cells, so Check then Fire shows its details; cursor 5,
        // the cell of 203, leaves no popup and no text.
        panel.cursor = 0;
        Phone.key(Phone.LEFT_SOFT);
        Phone.choose("Check");
        Phone.key(Phone.FIRE);
        assertEquals(((Item) panel.cells.elementAt(0)).buildDetails(true), panel.text);
        Phone.key(Phone.FIRE);
        panel.cursor = 5;
        Phone.key(Phone.LEFT_SOFT);
        Phone.choose("Check");
        assertNull(Game.activeMenu);
        assertTrue(panel.text == null);
    }
}
