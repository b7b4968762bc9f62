/*
 * Builds the label text for one stock entry and draws it at its slot's cell in a grid. The item's
 * code and description each pass through Item.prefixLines and are joined. When showQuantity is
 * set, a decoded prefix followed by the formatted fifth of the item's amount is appended. The draw
 * position comes from the slot's column and row, with 18 units per cell.
 */
package unnamed;

final class LabelDrawer implements Action {
	private GameState game;

	private final StockEntry entry;

	private final int slot;

	/**
	 * Decoded once when the class loads. It is placed in front of the quantity number in each
	 * label.
	 */
	private static final String prefix = decodeString( decodeChars( "" ) );

	LabelDrawer(GameState game, StockEntry entry, int slot) {
		this.game = game;
		this.entry = entry;
		this.slot = slot;
	}

	public final void run() {
		// Looks the definition up by the entry's id on every run instead of storing it.
		ItemDef item = GameData.findItem(this.entry.id);
		String text = Item.prefixLines(item.code, "");
		text = new StringBuffer(String.valueOf(text)).append(Item.prefixLines(item.description, "")).toString();
		if (this.game.showQuantity) {
			// Integer division truncates: an amount of 23 is shown as formatNumber(4), and amounts
			// below 5 show 0.
			text = new StringBuffer(String.valueOf(text)).append(Item.prefixLines(new StringBuffer(prefix).append( Game.formatNumber(item.amount / 5) ).toString(), "")).toString();
		}
		// Example: with 4 columns, slot 6 is column 2, row 1, so it draws at (36, 18).
		GameState.drawText(this.game, text, this.slot % this.game.columns * 18, this.slot / this.game.columns * 18);
	}

	// Single-character strings get an extra XOR before the keyed pass.
	private static char[] decodeChars(String encoded) {
		char[] chars = encoded.toCharArray();
		// A one-character string is XORed here and then again with the i = 0 key.
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 'c');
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
					key = 103;
					break;

				case 1:
					key = 20;
					break;

				case 2:
					key = 26;
					break;

				case 3:
					key = 50;
					break;

				case 4:
					key = 123;
					break;

				case 5:
					key = 74;
					break;

				default:
					key = 99;
			}
			char decoded = (char) (original ^ key);
			target[index] = decoded;
		}
		return new String(buffer).intern();
	}
}
