/*
 * Shows a message when the owner's cursor is on an existing cell, passing an
 * InventoryPromptCommand bound to this command as the action that follows. The message text is
 * XOR-decoded once when the class loads.
 */
package unnamed;

final class CheckInventoryCommand implements Action {
    private static final String title = xorDecode(toXorChars(""));

    public final void run() {
        // A cursor equal to or past cells.size() points beyond the last cell, so nothing is shown.
        if (this.owner.cursor < this.owner.cells.size())
            Game.showMessage(title, new InventoryPromptCommand(this));
    }

    CheckInventoryCommand(GameState owner) {
        this.owner = owner;
    }

    final GameState owner;

    /**
     * Returns a new char array from the text; a single-character text gets one extra XOR before
     * the keyed pass.
     */
    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) chars[0] ^= 0x1a;
        return chars;
    }

    // Decodes a string constant with a repeating seven-value XOR key.
    private static String xorDecode(char[] buffer) {
        int i = 0;
        int length = buffer.length;
        // Rewrites the buffer in place, choosing the key by i mod 7, and interns the result.
        for (i = 0; (length = length) > i; i++) {
            char[] chars = buffer;
            int pos = i;
            char ch = chars[pos];
            int key;
            switch (i % 7) {
                case 0:
                    key = 29;
                    break;
                case 1:
                    key = 48;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 17;
                    break;
                case 4:
                    key = 52;
                    break;
                case 5:
                    key = 127;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[pos] = (char) (ch ^ key);
        }

        return new String(buffer).intern();
    }


}
