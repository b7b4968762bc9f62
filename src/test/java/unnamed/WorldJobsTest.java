/*
 * Runs each world-menu job of the running client and checks what it sends, what menu or panel it
 * leaves open and what state it changes. Jobs that depend on the target, an NPC or a readiness
 * flag are run once as scripted and once with that state changed. The state is then put back so
 * later tests see the script's values. The settings test works on the MIDP Form instead of the
 * canvas, waiting for the display to switch and firing the form's commands through the emulator.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;

import DucHuy.GameMidlet;

// The world jobs, from the world menu of the running program.
public class WorldJobsTest extends Phone {
    @Test
    public void actionsOnTheTargetSendTheActionAndItsId() throws Exception {
        Phone.worldMenu("Act");
        assertEquals("30: 00 01 07", Phone.sent());
        Phone.worldMenu("Act 4");
        assertEquals("30: 00 04 07", Phone.sent());
        // With no target the action must send nothing; the saved target is restored right after
        // the menu call so later tests keep it.
        Object target = Game.world.target;
        Game.world.target = null;
        Phone.worldMenu("Act");
        Game.world.target = target;
        Phone.nothingSent();
    }

    @Test
    public void infoPromptsThenShowsTheNpcText() throws Exception {
        Phone.worldMenu("Info");
        assertSame(Game.messageBox, Game.activeMenu);
        Phone.key(Phone.FIRE);
        assertEquals("An old trader who knows the roads.", Phone.message());
        Game.closeMenu();
        // For a new Npc, Info opens no menu at all.
        Npc silent = new Npc();
        Object target = Game.world.target;
        Game.world.target = silent;
        Phone.worldMenu("Info");
        Game.world.target = target;
        assertNull(Game.activeMenu);
    }

    @Test
    public void useItemOnTheTargetAfterHalfASecond() throws Exception {
        long start = System.currentTimeMillis();
        Phone.worldMenu("Use Iron");
        assertEquals("34: 00 c8 03 07", Phone.sent());
        // The send comes about half a second later; 450 ms leaves slack for timer precision.
        assertTrue(System.currentTimeMillis() - start >= 450);
    }

    @Test
    public void resetIndexSelectsIt() {
        Game.world.network.select(5, 1);
        Phone.worldMenu("Reset index");
        assertEquals(0, Game.world.network.selectedIndex);
        assertEquals(0, Game.world.network.selectedPage);
    }

    @Test
    public void requestsReachTheServerAndClose() throws Exception {
        Phone.worldMenu("Request");
        assertEquals("0: 01 07", Phone.sent());
        Phone.worldMenu("Clear");
        assertEquals("31: 00 00 00 00", Phone.sent());
        Phone.worldMenu("Reset");
        assertEquals("30: 00 00", Phone.sent());
        assertNull(Game.activeMenu);
        // Reset state is picked from the world's own menu while a panel is open, and it must close
        // both the panel and the menu.
        World.activePanel = Game.world.panel;
        Game.world.openMenu();
        Phone.choose("Reset state");
        assertEquals("40: 00 03", Phone.sent());
        assertNull(World.activePanel);
        assertNull(Game.activeMenu);
    }

    @Test
    public void flagOnAndOffClearTheNetworkStateAndSetTheHint() {
        Game.world.network.select(4, 2);
        GameState.current().hint = "old";
        Phone.worldMenu("Flag on");
        assertTrue(GameState.dialogOpen);
        assertEquals(-1, Game.world.network.selectedIndex);
        assertEquals("", GameState.current().hint);
        Game.world.network.select(4, 2);
        Phone.worldMenu("Flag off");
        assertFalse(GameState.dialogOpen);
        assertEquals(-1, Game.world.network.selectedIndex);
    }

    @Test
    public void enterTheWorld() {
        SceneManager.getInstance().title = "old";
        Phone.worldMenu("Enter world");
        assertEquals(4, SceneManager.getInstance().state);
        assertSame(Game.world, SceneManager.getInstance().world);
        assertEquals("", SceneManager.getInstance().title);
    }

    @Test
    public void registryRequestOnlyWhenReady() throws Exception {
        Phone.worldMenu("Registry");
        assertEquals("71: 00", Phone.sent());
        // With ItemRegistry.ready false the job shows a message and sends nothing; ready is set
        // back before the checks.
        ItemRegistry.ready = false;
        Phone.worldMenu("Registry");
        ItemRegistry.ready = true;
        assertSame(Game.messageBox, Game.activeMenu);
        Phone.nothingSent();
    }

    @Test
    public void nameAnEntry() throws Exception {
        Phone.worldMenu("Entries");
        Phone.key(Phone.LEFT_SOFT);
        Phone.choose("Name");
        assertSame(Game.textInput, Game.activeMenu);
        // FIRE on an empty name sends nothing; after typing, the name goes out behind its two-byte
        // length.
        Phone.key(Phone.FIRE);
        Phone.nothingSent();
        Phone.type("Bob");
        Phone.key(Phone.FIRE);
        assertEquals("-10: 00 0b 00 03 42 6f 62", Phone.sent());
        assertNull(Game.activeMenu);
    }

    @Test
    public void messagesAndChat() throws Exception {
        Phone.worldMenu("Message");
        assertSame(Game.messageBox, Game.activeMenu);
        Phone.key(Phone.FIRE);
        assertNull(Game.activeMenu);
        Phone.worldMenu("Notice");
        assertSame(Game.messageBox, Game.activeMenu);
        Phone.key(Phone.FIRE);
        assertNull(Game.activeMenu);
        // The input is emptied first so the chat message holds only the typed text.
        Game.textInput.inputField.text = "";
        Phone.worldMenu("Write");
        assertSame(Game.textInput, Game.activeMenu);
        Phone.type("hi");
        Phone.key(Phone.FIRE);
        assertEquals("hiHero", Phone.message());
    }

    @Test
    public void settingsFormKeepsOrDropsItsValues() throws Exception {
        Phone.worldMenu("Settings");
        Form form = (Form) current(Form.class);
        assertEquals(2, count(form));
        ((TextField) form.get(0)).setString("a");
        ((TextField) form.get(1)).setString("b");
        // Exit drops the typed values, while Ok stores them in Strings.defaults 3 and 4.
        press(form, Command.EXIT);
        current(Game.class);
        assertEquals("", Strings.defaults[3]);
        Phone.worldMenu("Settings");
        form = (Form) current(Form.class);
        ((TextField) form.get(0)).setString("a");
        ((TextField) form.get(1)).setString("b");
        press(form, Command.OK);
        current(Game.class);
        assertEquals("a", Strings.defaults[3]);
        assertEquals("b", Strings.defaults[4]);
    }

    /**
     * Counts only TextField items, so other items on the form do not change the result.
     */
    private static int count(Form form) {
        int fields = 0;
        for (int i = 0; i < form.size(); i++) {
            fields += form.get(i) instanceof TextField ? 1 : 0;
        }
        return fields;
    }

    /**
     * Polls up to 100 times at 20 ms, about two seconds, for the display to show a Displayable of
     * the type, since the switch can happen after the menu call returns.
     */
    private static Displayable current(Class<?> type) throws InterruptedException {
        Display display = Display.getDisplay(GameMidlet.instance);
        for (int i = 0; i < 100 && !type.isInstance(display.getCurrent()); i++) {
            Thread.sleep(20);
        }
        assertTrue(type.isInstance(display.getCurrent()));
        return display.getCurrent();
    }

    // Presses the form's command of the type, as its soft key does.
    private static void press(Form form, int type) throws Exception {
        // getCommands is not public on Displayable, so it is reached by reflection. Each command
        // of the type is passed to the emulator's commandAction, the path a soft-key press takes.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Vector list = (Vector) commands.invoke(form);
        for (int i = 0; i < list.size(); i++) {
            Command command = (Command) list.elementAt(i);
            if (command.getCommandType() == type) {
                MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(command, form);
            }
        }
    }

    @Test
    public void boardAnimatesWhileItShows() throws Exception {
        Phone.worldMenu("Board");
        GameState view = Game.world.board.view;
        assertSame(view, World.activePanel);
        // Setting frame to lastFrame means the animation must bring frame back to 0 and then to 1.
        // After RIGHT_SOFT closes the board, the frame must stay put for 400 ms.
        view.frame = view.lastFrame;
        for (int i = 0; i < 50 && view.frame != 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, view.frame);
        for (int i = 0; i < 50 && view.frame == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, view.frame);
        Phone.key(Phone.RIGHT_SOFT);
        int frame = view.frame;
        Thread.sleep(400);
        assertEquals(frame, view.frame);
    }
}
