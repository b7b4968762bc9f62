/*
 * Shows one fixed message, decoded once at class load through a position-keyed XOR pair.
 */
package unnamed;

final class ShowMessageAction implements Action {

    /**
     * Initialized during class loading by static methods declared below, which is legal because
     * methods need no initialization first.
     */
    private static final String message = decodeXor(toXorChars(""));

    public final void run() {
        Game.showMessage(message);
    }

    private static char[] toXorChars(String s) {
        char[] sc = s.toCharArray();
        // Single characters get the position-6 key here and the position-0 key in decodeXor.
        if (sc.length == 1) {
            sc[0] ^= 33;
        }
        return sc;
    }

    private static String decodeXor(char[] cArray) {
        for (int k = 0, j = cArray.length; k < j; k++) {
            int xorKey;
            // Position k uses the k % 7 key; the same routine both encodes and decodes, because
            // XOR undoes itself.
            switch (k % 7) {
                case 0:
                    xorKey = 12;
                    break;
                case 1:
                    xorKey = 69;
                    break;
                case 2:
                    xorKey = 59;
                    break;
                case 3:
                    xorKey = 67;
                    break;
                case 4:
                    xorKey = 15;
                    break;
                case 5:
                    xorKey = 94;
                    break;
                default:
                    xorKey = 33;
                    break;
            }
            cArray[k] ^= xorKey;
        }
        return new String(cArray).intern();

    }

}
