// Stand-in for the game server, which is not part of this project: it is no game server, only
// enough of one to run the client against. It listens on a loopback port, sends each client that
// connects the messages of a script file (the game state), and prints one line for each message
// the client sends: its command and its bytes.
//
// Run: java stubs/GameServer.java [script] [port]   (defaults: stubs/game-state.txt, 7070)
//
// A message, both ways: [command byte][payload length: short][payload].
// A script line: the command, then the payload's values as type:value, where the type is
// b (byte), s (short), i (int), z (boolean) or u (UTF text; "_" stands for a space); # starts a comment.

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class GameServer {
    public static void main(String[] args) throws IOException {
        List<String> script = Files.readAllLines(Paths.get(args.length > 0 ? args[0] : "stubs/game-state.txt"));
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 7070;
        try (ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress())) {
            System.out.println("listening on " + server.getLocalSocketAddress());
            while (true) {
                Socket socket = server.accept();
                System.out.println("client connected");
                new Thread(() -> serve(socket, script)).start();
            }
        }
    }

    static void serve(Socket socket, List<String> script) {
        try (Socket s = socket) {
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            for (String line : script) {
                String[] words = line.replaceAll("#.*", "").trim().split("\\s+");
                if (words[0].isEmpty()) {
                    continue;
                }
                byte[] payload = payload(words);
                out.writeByte(Integer.parseInt(words[0]));
                out.writeShort(payload.length);
                out.write(payload);
            }
            out.flush();
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                int command = in.readByte();
                byte[] payload = new byte[in.readUnsignedShort()];
                in.readFully(payload);
                StringBuilder hex = new StringBuilder();
                for (byte b : payload) {
                    hex.append(String.format(" %02x", b));
                }
                System.out.println("received command " + command + ", " + payload.length + " bytes:" + hex);
            }
        } catch (IOException e) {
            System.out.println("client gone");
        }
    }

    static byte[] payload(String[] words) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int i = 1; i < words.length; i++) {
            String value = words[i].substring(2);
            switch (words[i].charAt(0)) {
                case 'b': out.writeByte(Integer.parseInt(value)); break;
                case 's': out.writeShort(Integer.parseInt(value)); break;
                case 'i': out.writeInt(Integer.parseInt(value)); break;
                case 'z': out.writeBoolean(Boolean.parseBoolean(value)); break;
                case 'u': out.writeUTF(value.replace('_', ' ')); break;
                default: throw new IOException("unknown type in " + words[i]);
            }
        }
        return bytes.toByteArray();
    }
}
