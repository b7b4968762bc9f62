package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// Message, confirm and prompt: fire or the left soft key runs the OK action, the right soft key
// the cancel action; with no action the key closes the box.
final class MessageBox extends Popup {
    String text = "";
    Action ok;
    Action cancel;

    final void open(String text, Action ok, Action cancel) {
        this.text = text;
        this.ok = ok;
        this.cancel = cancel;
        Game.activeMenu = this;
        Game.refreshView();
    }

    final void paint(Graphics g, int width, int height) {
        drawBox(g, width, height, StringUtil.splitter.split(text, width - 24), -1);
    }

    final void keyPressed(int keyCode, int action) {
        Action run;
        if (keyCode == -7) {
            run = cancel;
        } else if (action == Canvas.FIRE || keyCode == -6) {
            run = ok;
        } else {
            return;
        }
        if (run == null) {
            Game.closeMenu();
        } else {
            run.run();
        }
    }
}
