/*
 * Opens the shared text input with an XOR-decoded title and makes it the active menu. On submit, a
 * QuantityInputCommand for the same catalog index reads the typed amount.
 */
package unnamed;

final class OpenQuantityDialogCommand implements Action {
    private static final String title = xorDecode(toXorChars(""));

    public final void run() {
        Game.textInput.open(title, new QuantityInputCommand(this.index), 3, 10, true);
        // Setting activeMenu makes the text input the current menu; CloseDialogCommand and
        // ResetCommand clear this same field.
        Game.activeMenu = Game.textInput;
    }

    OpenQuantityDialogCommand(int index) {
        this.index = index;
    }

    private final int index;

    /**
     * Returns a new char array; a one-character text is XORed once more before the keyed pass.
     */
    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) chars[0] ^= 0x49;
        return chars;
    }

    // Decodes a string constant with a repeating seven-value XOR key.
    private static String xorDecode(char[] buffer) {
        int i = 0;
        int length = buffer.length;
        // Rewrites the buffer in place using the key for i mod 7, then interns it.
        for (i = 0; (length = length) > i; i++) {
            char[] chars = buffer;
            int pos = i;
            char ch = chars[pos];
            int key;
            switch (i % 7) {
                case 0:
                    key = 39;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 68;
                    break;
                case 3:
                    key = 1;
                    break;
                case 4:
                    key = 91;
                    break;
                case 5:
                    key = 66;
                    break;
                default:
                    key = 73;
                    break;
            }
            chars[pos] = (char) (ch ^ key);
        }

        return new String(buffer).intern();
    }


}
