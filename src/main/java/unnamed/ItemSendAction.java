/*
 * Sends an item's mode and id to the server as message -45 when the player is in neither a party
 * nor a guild, or when the item's mode is nonzero; otherwise it shows a fixed message. The message
 * text is decoded once at class load through the same position-keyed XOR pair used by the other
 * actions.
 */
package unnamed;

final class ItemSendAction implements Action {

    private final InventoryItem item;

    ItemSendAction(InventoryItem item) {
        this.item = item;
    }

    public final void run() {
        // && binds tighter than ||, so a nonzero mode sends even inside a party: with partyId 3
        // and mode 0 the message shows, and with mode 1 the item is sent.
        if(Game.world.player.partyId < 0 && Game.world.player.guildId < 0 || item.mode != 0) {
            Network network = Network.getInstance();
            Message packet = Network.createMessage((byte) -45);
            try {
                // The payload order is the mode byte, then the item id written as a short.
                packet.out.writeByte(item.mode);
                packet.out.writeShort(item.itemId);
            } catch (Exception e) {
            }
            // The send follows the try block, so it runs whether or not a write threw.
            network.connection.send(packet);
            return;
        } else {
            Game.showMessage(message);
            return;
        }
    }

    private static final String message = decodeXor(toXorChars(""));

    private static char[] toXorChars(String s) {
        char[] sc = s.toCharArray();
        if (sc.length == 1) {
            sc[0] ^= 58;
        }
        return sc;
    }

    private static String decodeXor(char[] cArray) {
        for (int k = 0, j = cArray.length; k < j; k++) {
            int xorKey;
            // Position k uses the k % 7 key; the single-character pre-XOR in toXorChars uses the
            // same value as the position-6 key.
            switch (k % 7) {
                case 0:
                    xorKey = 108;
                    break;
                case 1:
                    xorKey = 100;
                    break;
                case 2:
                    xorKey = 83;
                    break;
                case 3:
                    xorKey = 112;
                    break;
                case 4:
                    xorKey = 98;
                    break;
                case 5:
                    xorKey = 34;
                    break;
                default:
                    xorKey = 58;
                    break;
            }
            cArray[k] ^= xorKey;
        }
        return new String(cArray).intern();

    }

}
