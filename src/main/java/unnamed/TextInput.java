package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

// The text input: printable keys type (digits only in the numeric modes), the back-space key
// deletes, fire runs the OK action, which reads inputField.text; the right soft key closes it.
final class TextInput extends Popup {
    String title = "";
    Action ok;
    int mode;
    int maxLength;
    final MenuEntry inputField = new MenuEntry("", 0);

    final void open(String title, Action ok, int mode, int maxLength, boolean clear) {
        this.title = title;
        this.ok = ok;
        this.mode = mode;
        this.maxLength = maxLength;
        if (clear) {
            inputField.text = "";
        }
        Game.refreshView();
    }

    final void paint(Graphics g, int width, int height) {
        drawBox(g, width, height, new String[] {title, inputField.text + "_"}, 1);
    }

    final void keyPressed(int keyCode, int action) {
        boolean numeric = mode == TextField.NUMERIC || mode == TextField.PHONENUMBER;
        if (keyCode == -7) {
            Game.closeMenu();
        } else if (keyCode == -8 && inputField.text.length() > 0) {
            inputField.text = inputField.text.substring(0, inputField.text.length() - 1);
        } else if (keyCode >= 32 && inputField.text.length() < maxLength && (!numeric || keyCode >= '0' && keyCode <= '9')) {
            inputField.text += (char) keyCode;
        } else if (action == Canvas.FIRE) {
            ok.run();
        }
    }
}
