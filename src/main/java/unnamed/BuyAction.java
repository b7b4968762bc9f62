/*
 * Checks the player's gold against price slot 1. If gold is short it shows a refusal message;
 * otherwise it opens a confirmation whose prompt ends with that price and the currency name.
 * Confirming runs BuyConfirmAction, which reaches the world back through this object. The texts
 * come from a small string table that the static initializer unpacks once at class load, passing
 * each segment through the position-keyed XOR pair below.
 */
package unnamed;

final class BuyAction implements Action {

    /**
     * Package-visible so BuyConfirmAction can reach the world and player through it.
     */
    final ShopScreen parent;

    BuyAction(ShopScreen parent) {
        this.parent = parent;
    }

    public final void run() {
        // Gold equal to the price passes, so a purchase can leave exactly zero gold.
        if(parent.world.player.gold < parent.world.player.getPrice(1)) {
            Game.showMessage(strings[0]);
            return;
        } else {
            // The prompt is strings[1], the price, a space and the currency name; the other action
            // given, ClearScreenAction, only nulls Game.activeMenu.
            Game.showConfirm((new StringBuffer()).append(strings[1]).append(parent.world.player.getPrice(1)).append(" ").append(GameData.currencyName).toString(), new BuyConfirmAction(this), new ClearScreenAction());
            return;
        }
    }

    private static final String[] strings;

    private static char[] toXorChars(String s) {
        char[] sc = s.toCharArray();
        // A one-character input is XORed here with the position-6 key, and decodeXor then XORs it
        // again with the position-0 key; longer inputs pass through unchanged.
        if (sc.length == 1) {
            sc[0] ^= 43;
        }
        return sc;
    }

    private static String decodeXor(char[] cArray) {
        for (int k = 0, j = cArray.length; k < j; k++) {
            int xorKey;
            // The key repeats every seven characters, so positions 0 and 7 share a key; because
            // XOR undoes itself, running the same keys again restores the input.
            switch (k % 7) {
                case 0:
                    xorKey = 114;
                    break;
                case 1:
                    xorKey = 17;
                    break;
                case 2:
                    xorKey = 70;
                    break;
                case 3:
                    xorKey = 95;
                    break;
                case 4:
                    xorKey = 41;
                    break;
                case 5:
                    xorKey = 122;
                    break;
                default:
                    xorKey = 43;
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
            int nDelim = 8;
            final int nLen = initData.length();
            while (true) {
                nStrStart++;
                String strE = initData.substring(nStrStart, Math.min(nStrStart + nDelim, initData.length()));
                String strD = decodeXor(toXorChars(strE));
                strings[nStrIdx++] = strD;
                // Worked layout: with a first length of 8, the entry spans 0..7 and nStrStart
                // becomes 8; char 8 then holds the next length, and the increment at the loop top
                // moves the start to 9.
                if ((nStrStart += nDelim) >= nLen) {
                    break;
                }
                nDelim = initData.charAt(nStrStart);
            }
        }
    }


}
