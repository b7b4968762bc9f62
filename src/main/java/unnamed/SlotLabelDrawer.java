/*
 * Draws the label for an item definition at its slot's grid position. The text joins the item's
 * code, its description, and a line made of one label, the amount, a space and a second label
 * chosen by rarity. The three labels are decoded once, in the static initializer, from one string
 * split into chunks, each preceded by its length.
 */
package unnamed;

final class SlotLabelDrawer implements Action {
	private GameState game;

	private final ItemDef entry;

	private final int slot;

	private static final String[] labels;

	// Each encoded chunk is prefixed by its length character.
	static {
		// Each of the three slots is filled before decoding starts, so none is left null.
		String[] decodedLabels = new String[3];
		for (int i = 0; i < decodedLabels.length; i++) decodedLabels[i] = "";
		int count = 0;
		String encoded = "";
		int length = "".length();
		// Length of the first chunk. Each later chunk's length is the character just before that
		// chunk.
		char chunkLength = '\005';
		int position = -1;
		while (true) {
			// On the first pass this moves -1 to 0. After that it steps past the length character
			// to the chunk's first character.
			position++;
			// Math.min keeps the last chunk from reading past the end of the string.
			decodedLabels[count++] = decodeString( decodeChars( encoded.substring(position, Math.min(position + chunkLength, encoded.length())) ) );
			// Example: a first length of 5 takes characters 0 to 4. Position becomes 5, and the
			// character there gives the next chunk's length.
			if ((position += chunkLength) >= length) {
				break;
			}
			chunkLength = encoded.charAt(position);
		}
		labels = decodedLabels;
	}

	SlotLabelDrawer(GameState game, ItemDef entry, int slot) {
		this.game = game;
		this.entry = entry;
		this.slot = slot;
	}

	public final void run() {
		// Fetches the definition again by id instead of using the held entry's own fields.
		ItemDef item = GameData.findItem(this.entry.id);
		String text = Item.prefixLines(item.code, "");
		text = new StringBuffer(String.valueOf(text)).append(Item.prefixLines(item.description, "")).toString();
		// A rarity of 0 picks labels[0]; any other value picks labels[2]. labels[1] always comes
		// before the amount.
		text = new StringBuffer(String.valueOf(text)).append(Item.prefixLines(new StringBuffer(labels[1]).append(item.amount).append(" ").append(item.rarity == 0 ? labels[0] : labels[2]).toString(), "")).toString();
		// Example: with 3 columns, slot 4 is column 1, row 1, so it draws at (18, 18).
		GameState.drawText(this.game, text, this.slot % this.game.columns * 18, this.slot / this.game.columns * 18);
	}

	// Single-character strings get an extra XOR before the keyed pass.
	private static char[] decodeChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 'z');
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
					key = 26;
					break;

				case 1:
					key = 79;
					break;

				case 2:
					key = 40;
					break;

				case 3:
					key = 105;
					break;

				case 4:
					key = 29;
					break;

				case 5:
					key = 37;
					break;

				default:
					key = 122;
			}
			char decoded = (char) (original ^ key);
			target[index] = decoded;
		}
		return new String(buffer).intern();
	}
}
