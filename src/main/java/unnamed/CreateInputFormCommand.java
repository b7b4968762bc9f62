package unnamed;

import DucHuy.GameMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class CreateInputFormCommand implements Action {
    private static final String[] labels = new String[5];

    public final void run() {
        TextField in = new TextField(Strings.get(labels[1], 0), Strings.defaults[3], 500, TextField.ANY);
        TextField out = new TextField(Strings.get(labels[3], 1), Strings.defaults[4], 500, TextField.ANY);
        Form form = new Form(Strings.get(labels[3], 2));
        form.append(in);
        form.append(out);
        form.append(labels[4]);
        Command save = new Command(labels[0], Command.OK, 0);
        Command back = new Command(labels[2], Command.EXIT, 0);
        form.addCommand(save);
        form.addCommand(back);
        form.setCommandListener(new InputSubmitListener(in, out));
        Display.getDisplay(GameMidlet.instance).setCurrent(form);
    }

    // Decodes two packed constants, each split into length-prefixed chunks.
    static {
        for (int i = 0; i < labels.length; i++) labels[i] = "";
        int count = 0;
        String text = "";
        int length = "".length();
        char step = '\u0003';
        int offset = -1;
        outer:
        while (true) {
            offset++;
            String chunk = text.substring(offset, Math.min(offset + step, text.length()));
            int pass = -1;
            while (true) {
                String decoded = xorDecode(toXorChars(chunk));
                switch (pass) {
                    case 0:
                        labels[count++] = decoded;
                        if ((offset += step) < length) {
                            step = text.charAt(offset);
                            break;
                        }
                        break outer;
                    default:
                        labels[count++] = decoded;
                        if ((offset += step) < length) {
                            step = text.charAt(offset);
                            continue outer;
                        }
                        text = "";
                        length = "".length();
                        step = '\f';
                        offset = -1;
                        break;
                }
                offset++;
                chunk = text.substring(offset, Math.min(offset + step, text.length()));
                pass = 0;
            }
        }
    }

    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) chars[0] ^= 0x25;
        return chars;
    }

    // Decodes a string constant with a repeating seven-value XOR key.
    private static String xorDecode(char[] buffer) {
        int i = 0;
        int length = buffer.length;
        for (i = 0; (length = length) > i; i++) {
            char[] chars = buffer;
            int pos = i;
            char ch = chars[pos];
            int key;
            switch (i % 7) {
                case 0:
                    key = 58;
                    break;
                case 1:
                    key = 95;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 30;
                    break;
                case 4:
                    key = 126;
                    break;
                case 5:
                    key = 62;
                    break;
                default:
                    key = 37;
                    break;
            }
            chars[pos] = (char) (ch ^ key);
        }

        return new String(buffer).intern();
    }


}
