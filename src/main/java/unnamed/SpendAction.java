/*
 * Checks the player's gold against price slot 0. If gold is short it shows strings[1]; otherwise
 * it opens a confirmation with the prompt strings[0], the price, a space and the currency name.
 * Confirming runs SpendConfirmAction, which reaches the world back through this object. The static
 * initializer unpacks the string table once at class load and XOR-decodes each segment by
 * position.
 */
package unnamed;

final class SpendAction implements Action {

    /**
     * Package-visible so SpendConfirmAction can reach the shop's world through it.
     */
    final ShopScreen parent;

    SpendAction(ShopScreen parent) {
        this.parent = parent;
    }

    public final void run() {
        // Gold equal to the price passes, so spending can leave exactly zero gold.
        if(parent.world.player.gold < parent.world.player.getPrice(0)) {
            Game.showMessage(strings[1]);
            return;
        } else {
            // ClearScreenAction, the other action given, only nulls Game.activeMenu.
            Game.showConfirm((new StringBuffer()).append(strings[0]).append(parent.world.player.getPrice(0)).append(" ").append(GameData.currencyName).toString(), new SpendConfirmAction(this), new ClearScreenAction());
            return;
        }
    }

    private static final String[] strings;

    private static char[] toXorChars(String s) {
        char[] sc = s.toCharArray();
        if (sc.length == 1) {
            // A one-character input is XORed with the position-6 key here and again with the
            // position-0 key in decodeXor.
            sc[0] ^= 70;
        }
        return sc;
    }

    private static String decodeXor(char[] cArray) {
        for (int k = 0, j = cArray.length; k < j; k++) {
            int xorKey;
            switch (k % 7) {
                // The seven keys repeat along the string by k % 7; applying them twice gives back
                // the input.
                case 0:
                    xorKey = 81;
                    break;
                case 1:
                    xorKey = 19;
                    break;
                case 2:
                    xorKey = 61;
                    break;
                case 3:
                    xorKey = 50;
                    break;
                case 4:
                    xorKey = 8;
                    break;
                case 5:
                    xorKey = 53;
                    break;
                default:
                    xorKey = 70;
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
            strings = new String[2];
            for (int i = 0; i < strings.length; i++) strings[i] = "";
            int nStrStart = -1;
            int nStrIdx = 0;
            // The first entry's length is fixed at 16; each later entry is preceded by one
            // character whose code is its length.
            int nDelim = 16;
            final int nLen = initData.length();
            while (true) {
                nStrStart++;
                // Math.min clips the last segment at the end of the data: a length of 16 starting
                // at 30 in 40 characters takes 30..39.
                String strE = initData.substring(nStrStart, Math.min(nStrStart + nDelim, initData.length()));
                String strD = decodeXor(toXorChars(strE));
                strings[nStrIdx++] = strD;
                if ((nStrStart += nDelim) >= nLen) {
                    break;
                }
                // The increment at the loop top skips this length character, so with a first entry
                // at 0..15 the next one starts at 17.
                nDelim = initData.charAt(nStrStart);
            }
        }
    }

    
}
