/*
 * Installs the stored world in the scene manager and switches it to state 4 with a false flag.
 * Only after that does it assign a title string decoded once at class load.
 */
package unnamed;

final class OpenGameAction implements Action {

    private World world;

    OpenGameAction(World world) {
        this.world = world;
    }

    public final void run() {
        SceneManager.getInstance().setWorld(world);
        SceneManager.getInstance().changeState((byte) 4, false);
        // The title is set after changeState, so this value is the one left in place when run
        // returns.
        SceneManager.getInstance().title = title;
    }

    private static final String title = decodeXor(toXorChars(""));

    private static char[] toXorChars(String s) {
        char[] sc = s.toCharArray();
        // A one-character input gets the position-6 key here and the position-0 key again in
        // decodeXor; longer inputs are untouched.
        if (sc.length == 1) {
            sc[0] ^= 116;
        }
        return sc;
    }

    private static String decodeXor(char[] cArray) {
        for (int k = 0, j = cArray.length; k < j; k++) {
            int xorKey;
            // The keys cycle every seven positions; applying the same sequence twice gives back
            // the original characters.
            switch (k % 7) {
                case 0:
                    xorKey = 90;
                    break;
                case 1:
                    xorKey = 28;
                    break;
                case 2:
                    xorKey = 38;
                    break;
                case 3:
                    xorKey = 56;
                    break;
                case 4:
                    xorKey = 36;
                    break;
                case 5:
                    xorKey = 97;
                    break;
                default:
                    xorKey = 116;
                    break;
            }
            cArray[k] ^= xorKey;
        }
        return new String(cArray).intern();

    }

}
