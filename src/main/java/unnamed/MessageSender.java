/*
 * Sends a packet with arguments 0 and true whose body is the single byte 7.
 */
package unnamed;

final class MessageSender implements Action {
	public final void run() {
		World.sendPacket(0, true, new byte[] { 7 });
	}
}
