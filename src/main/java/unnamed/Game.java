/*
 * Holds the client's shared static state: the canvas, the world and its session, one menu, message
 * box and text input, the open popup and a single timer. Painting stacks three layers in order
 * (world, active panel, popup), so later layers cover earlier ones, and each key goes to exactly
 * one of them. The static helpers reach the canvas through instance, so the constructor must run
 * before any of them is called.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// The one canvas: it paints the world screen, the open screen and the open popup, and routes keys
// to the popup first, then the open screen, else the world screen, whose left soft key opens the world menu.
public final class Game extends Canvas {
    static Game instance;
    static World world;
    static Session session;
    static final Menu menu = new Menu();
    static final MessageBox messageBox = new MessageBox();
    static final TextInput textInput = new TextInput();
    static Popup activeMenu;
    static final Timer timer = new Timer();

    public Game(World world) {
        instance = this;
        Game.world = world;
        session = new Session(world.player);
        setFullScreenMode(true);
    }

    static int height() {
        return instance.getHeight();
    }

    static void showMessage(String text) {
        messageBox.open(text, null, null);
    }

    static void showMessage(String text, Action ok) {
        messageBox.open(text, ok, null);
    }

    // A notice closes by itself after two seconds, if it is still open.
    static void showMessage(String text, boolean notice) {
        showMessage(text);
        if (notice) {
            timer.schedule(new TimerTask() {
                public void run() {
                    // The check is by identity only, so another message or confirm opened in the
                    // same box within the two seconds is closed too.
                    if (activeMenu == messageBox) {
                        closeMenu();
                    }
                }
            }, 2000);
        }
    }

    static void showConfirm(String text, Action yes, Action no) {
        messageBox.open(text, yes, no);
    }

    static void closeMenu() {
        activeMenu = null;
        refreshView();
    }

    static void refreshView() {
        instance.repaint();
    }

    static void refreshMenu() {
        world.openMenu();
    }

    // Groups the digits in threes: 1234567 gives "1.234.567".
    static String formatNumber(long value) {
        String digits = String.valueOf(Math.abs(value));
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < digits.length(); i++) {
            // For 1234567, which has seven digits, a dot goes before indexes 1 and 4, where six
            // and three digits remain.
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                text.append('.');
            }
            text.append(digits.charAt(i));
        }
        // The sign is added after grouping, so it never counts as a digit.
        return value < 0 ? "-" + text : text.toString();
    }

    protected void paint(Graphics g) {
        world.paint(g, getWidth(), getHeight());
        if (World.activePanel != null) {
            World.activePanel.paint(g, getWidth(), getHeight());
        }
        if (activeMenu != null) {
            activeMenu.paint(g, getWidth(), getHeight());
        }
    }

    protected void keyPressed(int keyCode) {
        // getGameAction throws for a code with no key; action then stays 0, which equals no Canvas
        // action constant.
        int action = 0;
        try {
            action = getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
        }
        if (activeMenu != null) {
            activeMenu.keyPressed(keyCode, action);
        } else if (World.activePanel != null) {
            World.activePanel.keyPressed(keyCode, action);
        } else if (keyCode == -6) {
            world.openMenu();
        }
        // Repaints after every key, whoever handled it.
        repaint();
    }
}
