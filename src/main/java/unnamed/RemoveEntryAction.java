/*
 * Sends a removal for the entry's id with flag 0, then shows a message decoded at class load with
 * a true flag. Last, it drops the entry from the screen's list at the index captured when the
 * action was built.
 */
package unnamed;

final class RemoveEntryAction implements Action {

    private GameState screen;
    private final ListEntry serverEntry;
    private final int listIndex;

    RemoveEntryAction(GameState screen, ListEntry serverEntry, int listIndex) {
        this.screen = screen;
        this.serverEntry = serverEntry;
        this.listIndex = listIndex;
    }

    public final void run() {
        Network.getInstance().sendRemove(serverEntry.id, (byte) 0);
        Game.showMessage(message, true);
        // removeElementAt shifts later entries down by one, so a stored index that is no longer
        // below the size throws ArrayIndexOutOfBoundsException; the network request and message
        // have already happened by then.
        screen.entries.removeElementAt(listIndex);
    }

    private static final String message = decodeXor(toXorChars(""));

    private static char[] toXorChars(String s) {
        char[] sc = s.toCharArray();
        // A one-character input gets the position-6 key here and the position-0 key again in
        // decodeXor.
        if (sc.length == 1) {
            sc[0] ^= 41;
        }
        return sc;
    }

    private static String decodeXor(char[] cArray) {
        for (int k = 0, j = cArray.length; k < j; k++) {
            int xorKey;
            // Keys repeat every seven characters, chosen by k % 7; running the same keys twice
            // restores the input.
            switch (k % 7) {
                case 0:
                    xorKey = 76;
                    break;
                case 1:
                    xorKey = 85;
                    break;
                case 2:
                    xorKey = 113;
                    break;
                case 3:
                    xorKey = 126;
                    break;
                case 4:
                    xorKey = 109;
                    break;
                case 5:
                    xorKey = 82;
                    break;
                default:
                    xorKey = 41;
                    break;
            }
            cArray[k] ^= xorKey;
        }
        return new String(cArray).intern();

    }

}
