package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// The open popup of the canvas: the menu, the message box or the text input.
abstract class Popup {
    static final Font font = Font.getDefaultFont();

    abstract void paint(Graphics g, int width, int height);

    abstract void keyPressed(int keyCode, int action);

    // A framed box of lines, centred on the screen, the line at mark highlighted.
    static void drawBox(Graphics g, int width, int height, String[] lines, int mark) {
        int boxWidth = width - 16;
        int boxHeight = lines.length * font.getHeight() + 8;
        int x = 8;
        int y = (height - boxHeight) / 2;
        g.setColor(0xffffff);
        g.fillRect(x, y, boxWidth, boxHeight);
        g.setColor(0x000000);
        g.drawRect(x, y, boxWidth, boxHeight);
        g.setFont(font);
        for (int i = 0; i < lines.length; i++) {
            if (i == mark) {
                g.setColor(0x3060c0);
                g.fillRect(x + 2, y + 4 + i * font.getHeight(), boxWidth - 3, font.getHeight());
                g.setColor(0xffffff);
            } else {
                g.setColor(0x000000);
            }
            g.drawString(lines[i], x + 4, y + 4 + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
    }
}
