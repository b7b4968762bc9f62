/*
 * Owns the socket's two streams and the reader thread. open sets both streams before it starts
 * that thread, and send does nothing while no output stream is set. send is synchronized, so
 * frames built on different threads never interleave. A failed write drops the output stream,
 * after which send does nothing unless open runs again. run reads one frame at a time and hands it
 * to the network's receive on the reader thread, and it ends at end of stream or on any read
 * error.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

// The socket to the game server. Both ways a message is framed as
// [command byte][payload length: short][payload]; a thread of its own reads the server's messages.
final class Connection implements Runnable {
    private final Network network;
    private DataInputStream in;
    private DataOutputStream out;

    Connection(Network network) {
        this.network = network;
    }

    final void open(String address) throws IOException {
        StreamConnection socket = (StreamConnection) Connector.open("socket://" + address);
        in = socket.openDataInputStream();
        out = socket.openDataOutputStream();
        new Thread(this).start();
    }

    final synchronized void send(Message message) {
        if (out == null) {
            return;
        }
        try {
            byte[] payload = message.bytes.toByteArray();
            out.writeByte(message.command);
            out.writeShort(payload.length);
            out.write(payload);
            out.flush();
        } catch (IOException e) {
            out = null;
        }
    }

    public final void run() {
        try {
            while (true) {
                byte command = in.readByte();
                byte[] payload = new byte[in.readUnsignedShort()];
                in.readFully(payload);
                network.receive(command, payload);
            }
        } catch (IOException e) {
        }
    }
}
