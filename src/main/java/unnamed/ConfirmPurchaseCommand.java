/*
 * Asks the player to confirm the purchase priced by getPrice(2). With too little gold it shows a
 * refusal label. Otherwise it opens a confirm dialog whose yes action is a DeductCostCommand bound
 * to this command and whose no action is a CloseDialogCommand. Both labels are XOR-decoded chunks
 * built in the static block.
 */
package unnamed;

final class ConfirmPurchaseCommand implements Action {
    /**
     * run uses index 0 as the prefix of the confirm prompt and index 1 as the refusal message.
     */
    private static final String[] label = new String[2];

    final ShopScreen owner;

    ConfirmPurchaseCommand(ShopScreen owner) {
        this.owner = owner;
    }

    // Splits the packed constant into length-prefixed chunks and decodes each.
    static {
        // Every slot starts as a string, so a slot the loop never fills is not null.
        for (int i = 0; i < label.length; i++) label[i] = "";
        int count = 0;
        String text = "";
        int length = "".length();
        char step = '\u0010';
        int offset = -1;
        // The first chunk is step characters long. After each chunk, the character at the next
        // offset gives the following chunk's length, and offset++ skips that length character. For
        // example, with step 16, characters 0–15 form chunk one, character 16 holds the next
        // length, and chunk two starts at 17.
        while (true) {
            offset++;
            String chunk = xorDecode(toXorChars(text.substring(offset, Math.min(offset + step, text.length()))));
            label[count++] = chunk;
            if ((offset += step) >= length) {
                break;
            }
            step = text.charAt(offset);
        }
    }

    public final void run() {
        // Only strictly less gold is refused; gold exactly equal to the price is enough.
        if (this.owner.world.player.gold < this.owner.world.player.getPrice(2)) {
            Game.showMessage(label[1]);
            return;
        }
        StringBuffer strbuf = new StringBuffer();
        strbuf.append(label[0]);
        strbuf.append(this.owner.world.player.getPrice(2));
        strbuf.append(" ");
        strbuf.append(GameData.currencyName);
        Game.showConfirm(strbuf.toString(), new DeductCostCommand(this), new CloseDialogCommand());
    }

    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) chars[0] ^= 0x14;
        return chars;
    }

    // Decodes a string constant with a repeating seven-value XOR key.
    private static String xorDecode(char[] buffer) {
        int i = 0;
        int length = buffer.length;
        for (i = 0; (length = length) > i; i++) {
            char[] chars = buffer;
            int pos = i;
            char ch = chars[pos];
            int key;
            switch (i % 7) {
                case 0:
                    key = 35;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 49;
                    break;
                case 4:
                    key = 83;
                    break;
                case 5:
                    key = 124;
                    break;
                default:
                    key = 20;
                    break;
            }
            chars[pos] = (char) (ch ^ key);
        }

        return new String(buffer).intern();
    }


}
