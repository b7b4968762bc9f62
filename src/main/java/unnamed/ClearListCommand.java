/*
 * Sends the owner's list entries as message 1, shows an XOR-decoded notice, then empties the list.
 * The clear runs last, after send has already been given the same Vector.
 */
package unnamed;

final class ClearListCommand implements Action {
    private static final String title = xorDecode(toXorChars(""));

    public final void run() {
        Network.getInstance().send(1, this.owner.list.entries);
        Game.showMessage(title, false);
        // This empties the owner's own Vector, so any code holding owner.list.entries sees it
        // empty as well.
        this.owner.list.entries.removeAllElements();
    }

    ClearListCommand(ListOwner owner) {
        this.owner = owner;
    }

    private ListOwner owner;

    /**
     * Returns a new char array; a one-character text is XORed once more before xorDecode.
     */
    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) chars[0] ^= 0x1f;
        return chars;
    }

    // Decodes a string constant with a repeating seven-value XOR key.
    private static String xorDecode(char[] buffer) {
        int i = 0;
        int length = buffer.length;
        // Rewrites the buffer in place with the key for i mod 7 and interns the result.
        for (i = 0; (length = length) > i; i++) {
            char[] chars = buffer;
            int pos = i;
            char ch = chars[pos];
            int key;
            switch (i % 7) {
                case 0:
                    key = 4;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 127;
                    break;
                case 3:
                    key = 82;
                    break;
                case 4:
                    key = 5;
                    break;
                case 5:
                    key = 116;
                    break;
                default:
                    key = 31;
                    break;
            }
            chars[pos] = (char) (ch ^ key);
        }

        return new String(buffer).intern();
    }


}
