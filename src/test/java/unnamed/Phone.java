package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.microemu.app.Headless;

// Runs the program as a user does: the stand-in server (stubs/) with its script on a loopback port,
// the MIDlet in the headless emulator connected to it; keys go to the canvas, and what the server
// prints of each received message is read back. The tests of the jobs extend it.
abstract class Phone {
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;
    static final int FIRE = -5;
    static final int DOWN = -2;
    private static final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
    private static boolean started;

    @BeforeClass
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        String java = System.getProperty("java.home") + "/bin/java";
        final Process server = new ProcessBuilder(java, "stubs/GameServer.java", "stubs/game-state.txt", String.valueOf(port)).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        final BufferedReader lines = new BufferedReader(new InputStreamReader(server.getInputStream()));
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = lines.readLine()) != null; ) {
                    received.add(line);
                }
            } catch (Exception e) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        next("listening");
        System.setProperty("java.awt.headless", "true");
        System.setProperty("game.server", "localhost:" + port);
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "DucHuy.GameMidlet"});
        next("client connected");
        for (int i = 0; i < 100 && (Game.world == null || Game.world.records.entries.size() < 2); i++) {
            Thread.sleep(50);
        }
        assertEquals("the script has arrived", 2, Game.world.records.entries.size());
    }

    private static String next(String start) throws InterruptedException {
        String line = received.poll(20, TimeUnit.SECONDS);
        if (line == null || !line.startsWith(start)) {
            fail("expected " + start + " from the server, got " + line);
        }
        return line;
    }

    // Forgets what the server has received so far, and closes what is open.
    @Before
    public void reset() {
        received.clear();
        Game.activeMenu = null;
        World.activePanel = null;
        Game.world.panel.text = null;
    }

    static void key(int keyCode) {
        Game.instance.keyPressed(keyCode);
    }

    static void type(String text) {
        for (int i = 0; i < text.length(); i++) {
            key(text.charAt(i));
        }
    }

    // Picks the entry of the open menu with the label, by keys.
    static void choose(String label) {
        Menu menu = (Menu) Game.activeMenu;
        while (menu.selected > 0) {
            key(-1);
        }
        for (int i = 0; i < menu.items.size(); i++) {
            if (((MenuItem) menu.items.elementAt(i)).text.equals(label)) {
                key(FIRE);
                return;
            }
            key(DOWN);
        }
        fail("no menu entry " + label);
    }

    // Opens the world menu with the soft key and picks the entry.
    static void worldMenu(String label) {
        key(LEFT_SOFT);
        choose(label);
    }

    // The next message that the server received, as "command: hex bytes".
    static String sent() throws InterruptedException {
        String line = received.poll(5, TimeUnit.SECONDS);
        if (line == null) {
            fail("the server received nothing");
        }
        return line.replaceFirst("received command (-?\\d+), \\d+ bytes:?", "$1:");
    }

    static void nothingSent() throws InterruptedException {
        assertNull(received.poll(300, TimeUnit.MILLISECONDS));
    }

    static String message() {
        return Game.activeMenu == Game.messageBox ? Game.messageBox.text : null;
    }
}
