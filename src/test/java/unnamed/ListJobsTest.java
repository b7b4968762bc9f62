/*
 * Drives the entry and record lists through their soft-key menus and checks each message sent and
 * how the lists change. The lists are copied once before all tests and rebuilt from the copies
 * before each test, because the tests remove elements from the shared Game.world. The record
 * labels are rebuilt from each record's recordName so labels and entries stay in step.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// The list jobs: the entries 501 to 503 (keys 11 to 13) and the records
// save-1 and save-2 of the script.
public class ListJobsTest extends Phone {
    private static Vector entries;
    private static Vector records;

    @BeforeClass
    public static void saveLists() {
        entries = (Vector) Game.world.list.entries.clone();
        records = (Vector) Game.world.records.entries.clone();
    }

    @Before
    public void restoreLists() {
        Game.world.list.entries.removeAllElements();
        Game.world.records.entries.removeAllElements();
        Game.world.records.labels.removeAllElements();
        for (int i = 0; i < entries.size(); i++) {
            Game.world.list.entries.addElement(entries.elementAt(i));
        }
        for (int i = 0; i < records.size(); i++) {
            Game.world.records.entries.addElement(records.elementAt(i));
            Game.world.records.labels.addElement(((ItemRegistry) records.elementAt(i)).recordName);
        }
        // The selection is reset too, since the removal tests assert on it.
        ListLayout.selectedIndex = 0;
    }

    /**
     * Opens the world menu screen, moves the selection down `selected` times, opens the soft-key
     * menu and picks the entry, so `selected` is the row the action applies to.
     */
    private static void entryMenu(String screen, int selected, String entry) {
        Phone.worldMenu(screen);
        for (int i = 0; i < selected; i++) {
            Phone.key(Phone.DOWN);
        }
        Phone.key(Phone.LEFT_SOFT);
        Phone.choose(entry);
    }

    @Test
    public void removeAnEntry() throws Exception {
        entryMenu("Entries", 1, "Remove");
        assertEquals("36: 01 f6 00", Phone.sent());
        assertSame(Game.messageBox, Game.activeMenu);
        assertEquals(2, Game.world.list.entries.size());
        // Removing the second entry shifts the third into its place.
        assertSame(entries.elementAt(2), Game.world.list.entries.elementAt(1));
    }

    @Test
    public void removeARecordKeepsSelectionAndScrollInRange() throws Exception {
        entryMenu("Records", 1, "Remove");
        assertEquals("-6: 00 06 73 61 76 65 2d 32", Phone.sent());
        assertEquals(1, Game.world.records.labels.size());
        // With one record left, selection and scroll drop back to 0 so that both stay within the
        // shorter list.
        assertEquals(0, ListLayout.selectedIndex);
        assertEquals(0, ListLayout.scrollOffset);
        assertSame(Game.messageBox, Game.activeMenu);
        // After the message closes, the list is still shown with the remaining record selected, so
        // the soft key removes that one.
        Game.closeMenu();
        Phone.key(Phone.LEFT_SOFT);
        Phone.choose("Remove");
        assertEquals("-6: 00 06 73 61 76 65 2d 31", Phone.sent());
        assertEquals(0, Game.world.records.entries.size());
        assertEquals(0, ListLayout.selectedIndex);
    }

    @Test
    public void sendAllEntriesThenClear() throws Exception {
        entryMenu("Entries", 0, "Send all");
        assertEquals("31: 00 01 00 03 01 f5 01 f6 01 f7", Phone.sent());
        assertSame(Game.messageBox, Game.activeMenu);
        assertEquals(0, Game.world.list.entries.size());
    }

    @Test
    public void configOnAndOff() throws Exception {
        entryMenu("Entries", 0, "On");
        assertEquals("35: 00 0b 01", Phone.sent());
        Phone.key(Phone.RIGHT_SOFT);
        entryMenu("Entries", 0, "Off");
        assertEquals("35: 00 0b 00", Phone.sent());
    }
}
