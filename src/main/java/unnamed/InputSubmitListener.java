/*
 * Closes a two-field form. An OK-type command stores the first field in Strings.defaults[3] and
 * the second in Strings.defaults[4], and every command then puts the game canvas back on the
 * display.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import DucHuy.GameMidlet;

// Save keeps the two fields' values, back drops them; both return to the canvas.
final class InputSubmitListener implements CommandListener {
    private final TextField in;
    private final TextField out;

    InputSubmitListener(TextField in, TextField out) {
        this.in = in;
        this.out = out;
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Only the command's type is tested, so any OK-typed command saves.
        if (command.getCommandType() == Command.OK) {
            Strings.defaults[3] = in.getString();
            Strings.defaults[4] = out.getString();
        }
        Display.getDisplay(GameMidlet.instance).setCurrent(Game.instance);
    }
}
