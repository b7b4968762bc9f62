/*
 * When ItemRegistry reports ready, sends message 71 carrying a single zero byte over the world's
 * network connection, then closes the packet. Otherwise it shows a message decoded once at class
 * load.
 */
package unnamed;

import java.io.IOException;

final class RequestAction implements Action {

    private World world;

    RequestAction(World world) {
        this.world = world;
    }

    public final void run() {
        if(ItemRegistry.isReady()) {
            Network network = world.network;
            Message packet = Network.createMessage((byte) 71);
            try {
                // If writeByte throws, the send and close are skipped; if close throws after the
                // send, the request has still gone out. Both paths return quietly.
                packet.out.writeByte(0);
                network.connection.send(packet);
                packet.close();
                return;
            } catch (IOException e) {
                return;
            }
        } else {
            Game.showMessage(message);
            return;
        }
    }

    private static final String message = decodeXor(toXorChars(""));

    private static char[] toXorChars(String s) {
        char[] sc = s.toCharArray();
        // Single characters get two XORs, this one with the position-6 key and the one in
        // decodeXor with the position-0 key.
        if (sc.length == 1) {
            sc[0] ^= 88;
        }
        return sc;
    }

    private static String decodeXor(char[] cArray) {
        for (int k = 0, j = cArray.length; k < j; k++) {
            int xorKey;
            // Position k uses the k % 7 key, so the sequence repeats every seven characters and
            // undoes itself when applied again.
            switch (k % 7) {
                case 0:
                    xorKey = 93;
                    break;
                case 1:
                    xorKey = 68;
                    break;
                case 2:
                    xorKey = 8;
                    break;
                case 3:
                    xorKey = 97;
                    break;
                case 4:
                    xorKey = 56;
                    break;
                case 5:
                    xorKey = 70;
                    break;
                default:
                    xorKey = 88;
                    break;
            }
            cArray[k] ^= xorKey;
        }
        return new String(cArray).intern();

    }

}
