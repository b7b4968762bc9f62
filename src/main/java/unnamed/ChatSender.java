/*
 * Shows a message built from three table strings around the stored content and the signed-in
 * account name, in the order strings[0], content, strings[2], name, strings[1]. The static
 * initializer unpacks the table once at class load from a length-prefixed layout and XOR-decodes
 * each segment by position.
 */
package unnamed;

final class ChatSender implements Action {

    private final String content;

    ChatSender(String content) {
        this.content = content;
    }

    public final void run() {
        // The account name is read when run executes, not when the sender is built, so it reflects
        // the session at that moment.
        Game.showMessage((new StringBuffer()).append(strings[0]).append(content).append(strings[2]).append(Game.session.account.name).append(strings[1]).toString());
    }

    private static final String[] strings;

    private static char[] toXorChars(String s) {
        char[] sc = s.toCharArray();
        // Only single-character inputs get this extra XOR with the position-6 key before decodeXor
        // applies its position-0 key.
        if (sc.length == 1) {
            sc[0] ^= 53;
        }
        return sc;
    }

    private static String decodeXor(char[] cArray) {
        for (int k = 0, j = cArray.length; k < j; k++) {
            int xorKey;
            // The key is chosen by k % 7, so the seven keys repeat along the string; a second pass
            // with the same keys restores the input.
            switch (k % 7) {
                case 0:
                    xorKey = 110;
                    break;
                case 1:
                    xorKey = 98;
                    break;
                case 2:
                    xorKey = 42;
                    break;
                case 3:
                    xorKey = 24;
                    break;
                case 4:
                    xorKey = 120;
                    break;
                case 5:
                    xorKey = 10;
                    break;
                default:
                    xorKey = 53;
                    break;
            }
            cArray[k] ^= xorKey;
        }
        return new String(cArray).intern();

    }


    // Unpacks the length-prefixed string table
    static {
        final String initData = "";

        {
            strings = new String[3];
            for (int i = 0; i < strings.length; i++) strings[i] = "";
            int nStrStart = -1;
            int nStrIdx = 0;
            // Only the first entry's length is fixed; each later entry starts with one character
            // whose code is its length.
            int nDelim = 10;
            final int nLen = initData.length();
            while (true) {
                nStrStart++;
                // Math.min clips the final segment: a length of 10 starting at 20 in 25 characters
                // takes 20..24.
                String strE = initData.substring(nStrStart, Math.min(nStrStart + nDelim, initData.length()));
                String strD = decodeXor(toXorChars(strE));
                strings[nStrIdx++] = strD;
                if ((nStrStart += nDelim) >= nLen) {
                    break;
                }
                // The length character is skipped by the increment at the loop top, so it never
                // becomes part of an entry.
                nDelim = initData.charAt(nStrStart);
            }
        }
    }


}
