/*
 * Sends the text typed into the shared text input as message -10, tagged with the key at the
 * chosen index. Before sending it closes the menu, and afterwards it refreshes the menu list.
 * ServerConnectAction creates it, and that action's world supplies the network.
 */
package unnamed;

import java.io.IOException;

final class PlayerNameSender implements Action {

    private ServerConnectAction parent;
    private final short[] keys;
    private final int index;

    PlayerNameSender(ServerConnectAction parent, short[] keys, int index) {
        this.parent = parent;
        this.keys = keys;
        this.index = index;
    }

    public final void run() {
        // Empty input does nothing, so the menu stays as it is and no message is sent.
        if(!Game.textInput.inputField.text.equals("")) {
            Game.closeMenu();
            Network network = parent.world.network;
            short key = keys[index];
            String text = Game.textInput.inputField.text;
            Message packet = Network.createMessage((byte) -10);
            try {
                // The payload is the key as a short, then the text through writeUTF.
                packet.out.writeShort(key);
                packet.out.writeUTF(text);
            } catch (IOException e) {
            }
            network.connection.send(packet);
            MenuManager.getInstance().menu.list.refresh();
        }
    }
}
