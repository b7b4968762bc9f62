/*
 * Checks the current selection and, if it passes, submits it and resets it. It requires at least 5
 * items from countItems(true) and at least requiredCount from countItems(false); otherwise it
 * shows a decoded message and stops. The units are sent with slot 2 first, then the other slots in
 * order, together with a six-byte count array filled from the pending stock entries. Afterwards
 * every slot is emptied, pending is cleared and the panel is refreshed.
 */
package unnamed;

import java.util.Vector;

final class SubmitAction implements Action {
	private GameState game;

	private static final String[] labels;

	// Decodes two encoded blocks; each chunk is prefixed by its length character.
	static {
		labels = new String[4];
		for (int i = 0; i < labels.length; i++) labels[i] = "";
		int count = 0;
		String encoded = "";
		int length = "".length();
		// Length of the first chunk of the first block.
		char chunkLength = '\037';
		int position = -1;
		outer: while (true) {
			position++;
			String chunk = encoded.substring(position, Math.min(position + chunkLength, encoded.length()));
			// The value -1 marks chunks of the first block, and 0 marks chunks of the second
			// block. The switch uses it to pick how to move on after storing each chunk.
			int stage = -1;
			while (true) {
				String decoded = decodeString(decodeChars(chunk));
				switch (stage) {
					case 0:
						labels[count++] = decoded;
						// Second-block chunk. If more remain, the next length is read and the
						// inner loop continues; otherwise the whole initializer ends.
						if ((position += chunkLength) < length) {
							chunkLength = encoded.charAt(position);
							break;
						}
						break outer;

					default:
						// First-block chunk. If more remain, the outer loop resumes with the next
						// length.
						labels[count++] = decoded;
						if ((position += chunkLength) < length) {
							chunkLength = encoded.charAt(position);
							continue outer;
						}
						// The first block is used up. The code switches to the second block, whose
						// first chunk has length 10, and falls through to read it below.
						encoded = "";
						length = "".length();
						chunkLength = '\n';
						position = -1;
						break;
				}
				// Skips the length character, or moves -1 to 0 at the start of the second block.
				position++;
				chunk = encoded.substring(position, Math.min(position + chunkLength, encoded.length()));
				stage = 0;
			}
		}
	}

	SubmitAction(GameState game) {
		this.game = game;
	}

	public final void run() {
		if (this.game.countItems(true) < 5 ) {
			Game.showMessage(labels[0]);
			return;
		}
		if (this.game.countItems( false ) < GameState.requiredCount) {
			// The message is labels[1], then the required number, then labels[3]. For example,
			// with requiredCount 3 the number 3 sits between the two labels.
			Game.showMessage(new StringBuffer(labels[1]).append(GameState.requiredCount).append(labels[3]).toString());
			return;
		}
		Vector units = new Vector();
		// Slot 2's unit, if present, is always first in the vector sent to the server.
		if (GameState.slots(this.game)[2] != null) {
			units.addElement(GameState.slots(this.game)[2]);
		}
		for (int slot = 0; slot < GameState.slots(this.game).length; slot++) {
			// Slot 2 is skipped here because it was already added above.
			if (slot != 2) {
				if (GameState.slots(this.game)[slot] != null) {
					units.addElement(GameState.slots(this.game)[slot]);
				}
			}
		}
		// Positions with no pending entry stay 0. A later entry whose code has the same last digit
		// overwrites an earlier one.
		byte[] counts = new byte[6];
		int size = this.game.pending.size();
		for (int i = 0; i < size; i++) {
			// The count is narrowed to a byte when stored, so values above 127 wrap.
			StockEntry stock = (StockEntry) this.game.pending.elementAt(i);
			// Example: a code ending in 3 writes counts[2]. The last character must be a digit
			// from 1 to 6 to fall inside the array.
			ItemDef item = GameData.findItem(stock.id);
			// The last digit of the item code selects the position in the count array.
			counts[Integer.parseInt(item.code.substring(item.code.length() - 1)) - 1] = (byte) stock.count;
		}
		Network.getInstance().submit(units, counts);
		Game.showMessage(labels[2], false);
		// The slots are cleared only after submit and the message, so the vector built above still
		// holds the units.
		for (int slot = 0; slot < GameState.slots(this.game).length; slot++) {
			GameState.slots(this.game)[slot] = null;
		}
		if (this.game.pending != null) {
			this.game.pending.removeAllElements();
		}
		// The panel is refreshed last, after slots and pending are both cleared.
		this.game.screen.panel.refresh();
	}

	// Single-character strings get an extra XOR before the keyed pass.
	private static char[] decodeChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ '4');
		}
		return chars;
	}

	// XORs each character with a repeating seven-value key.
	private static String decodeString(char[] chars) {
		char[] buffer = chars;
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char[] target = buffer;
			int index = i;
			char original = buffer[i];
			int key;
			switch (i % 7) {
				case 0:
					key = 100;
					break;

				case 1:
					key = 112;
					break;

				case 2:
					key = 19;
					break;

				case 3:
					key = 119;
					break;

				case 4:
					key = 27;
					break;

				case 5:
					key = 100;
					break;

				default:
					key = 52;
			}
			char decoded = (char) (original ^ key);
			target[index] = decoded;
		}
		return new String(buffer).intern();
	}
}
