/*
 * Clears the network state, sets the current GameState hint to an XOR-decoded text and turns
 * GameState.dialogOpen off. EnableFlagCommand mirrors this: it turns the flag on and sets its own
 * text.
 */
package unnamed;

final class DisableFlagCommand implements Action {
    private static final String value = xorDecode(toXorChars(""));

    public final void run() {
        this.panel.network.clearState();
        GameState.current().hint = value;
        // dialogOpen is static, so this flag is shared by every GameState.
        GameState.dialogOpen = false;
    }

    DisableFlagCommand(World panel) {
        this.panel = panel;
    }

    private World panel;

    /**
     * Returns a new char array from the text; a one-character text is XORed once more before the
     * keyed pass.
     */
    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) chars[0] ^= 0x11;
        return chars;
    }

    // Decodes a string constant with a repeating seven-value XOR key.
    private static String xorDecode(char[] buffer) {
        int i = 0;
        int length = buffer.length;
        // Rewrites the buffer in place, taking the key from i mod 7, and interns the result.
        for (i = 0; (length = length) > i; i++) {
            char[] chars = buffer;
            int pos = i;
            char ch = chars[pos];
            int key;
            switch (i % 7) {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 63;
                    break;
                case 3:
                    key = 42;
                    break;
                case 4:
                    key = 94;
                    break;
                case 5:
                    key = 26;
                    break;
                default:
                    key = 17;
                    break;
            }
            chars[pos] = (char) (ch ^ key);
        }

        return new String(buffer).intern();
    }


}
