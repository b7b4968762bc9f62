/*
 * Opens the shared text input with a title decoded at class load and makes it the active menu.
 * Submitting the input runs a PlayerNameSender built with this action's keys and index. That
 * sender later reads the network through this object's world.
 */
package unnamed;

final class ServerConnectAction implements Action {

    /**
     * Package-visible because PlayerNameSender reads world.network through it.
     */
    final World world;
    private final short[] keys;
    private final int index;

    ServerConnectAction(World world, short[] keys, int index) {
        this.world = world;
        this.keys = keys;
        this.index = index;
    }

    public final void run() {
        // The keys array and index pass through unchanged, so the sender sends the key that was
        // chosen when this action was built.
        Game.textInput.open(title, new PlayerNameSender(this, keys, index), 0, 25, true);
        Game.activeMenu = Game.textInput;
    }

    private static final String title = decodeXor(toXorChars(""));

    private static char[] toXorChars(String s) {
        char[] sc = s.toCharArray();
        // A one-character input gets the position-6 key here and the position-0 key again in
        // decodeXor; longer inputs pass through unchanged.
        if (sc.length == 1) {
            sc[0] ^= 63;
        }
        return sc;
    }

    private static String decodeXor(char[] cArray) {
        for (int k = 0, j = cArray.length; k < j; k++) {
            int xorKey;
            // The key is chosen by k % 7, so it repeats every seven characters; XOR with the same
            // sequence restores the original.
            switch (k % 7) {
                case 0:
                    xorKey = 33;
                    break;
                case 1:
                    xorKey = 8;
                    break;
                case 2:
                    xorKey = 14;
                    break;
                case 3:
                    xorKey = 52;
                    break;
                case 4:
                    xorKey = 115;
                    break;
                case 5:
                    xorKey = 124;
                    break;
                default:
                    xorKey = 63;
                    break;
            }
            cArray[k] ^= xorKey;
        }
        return new String(cArray).intern();

    }

}
