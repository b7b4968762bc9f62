/*
 * Shows a message decoded once at class load and passes a new MessageCallback to Game.showMessage
 * with it.
 */
package unnamed;

final class OpenScreenAction implements Action {

    /**
     * This initializer calls static methods declared further down; that is legal, because methods
     * need no initialization before they are used.
     */
    private static final String message = decodeXor(toXorChars(""));

    public final void run() {
        Game.showMessage(message, new MessageCallback());
    }

    private static char[] toXorChars(String s) {
        char[] sc = s.toCharArray();
        // Single characters get two XORs, this one with the position-6 key and one in decodeXor
        // with the position-0 key.
        if (sc.length == 1) {
            sc[0] ^= 103;
        }
        return sc;
    }

    private static String decodeXor(char[] cArray) {
        for (int k = 0, j = cArray.length; k < j; k++) {
            int xorKey;
            // The key comes from k % 7; XOR is its own inverse, so the same routine both encodes
            // and decodes.
            switch (k % 7) {
                case 0:
                    xorKey = 56;
                    break;
                case 1:
                    xorKey = 82;
                    break;
                case 2:
                    xorKey = 22;
                    break;
                case 3:
                    xorKey = 65;
                    break;
                case 4:
                    xorKey = 1;
                    break;
                case 5:
                    xorKey = 55;
                    break;
                default:
                    xorKey = 103;
                    break;
            }
            cArray[k] ^= xorKey;
        }
        return new String(cArray).intern();

    }

}
