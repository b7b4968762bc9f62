package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

// A message to the server: its command byte and the payload written to out.
final class Message {
    final byte command;
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    final DataOutputStream out = new DataOutputStream(bytes);

    Message(byte command) {
        this.command = command;
    }

    // Empties the payload, so that the message can be written anew.
    final void close() {
        bytes.reset();
    }
}
