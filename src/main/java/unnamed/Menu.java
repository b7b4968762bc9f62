package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// The popup menu: up and down move, fire runs the item's action, the right soft key closes it.
final class Menu extends Popup {
    Vector items = new Vector();
    int selected;
    int anchor;
    private int first;
    private int rows;

    final void show(Vector items, int anchor) {
        this.items = items;
        this.anchor = anchor;
        selected = 0;
        layout();
        Game.activeMenu = this;
        Game.refreshView();
    }

    // Fits the visible rows to the screen and keeps the selected item among them.
    final void layout() {
        rows = Math.max(1, (Game.height() - 24) / font.getHeight());
        if (selected < first) {
            first = selected;
        } else if (selected >= first + rows) {
            first = selected - rows + 1;
        }
    }

    final void paint(Graphics g, int width, int height) {
        String[] lines = new String[Math.min(rows, items.size() - first)];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = ((MenuItem) items.elementAt(first + i)).text;
        }
        drawBox(g, width, height, lines, selected - first);
    }

    final void keyPressed(int keyCode, int action) {
        if (keyCode == -7) {
            Game.closeMenu();
        } else if (action == Canvas.UP && selected > 0) {
            selected--;
        } else if (action == Canvas.DOWN && selected < items.size() - 1) {
            selected++;
        } else if (action == Canvas.FIRE && items.size() > 0) {
            Game.activeMenu = null;
            ((MenuItem) items.elementAt(selected)).action.run();
        }
        layout();
    }
}
