/*
 * Opens the shared text input with a fixed prompt and a new PopupScreen, then makes that input the
 * active menu.
 */
package unnamed;

final class InitScreenAction implements Action {
	/**
	 * Decoded once when the class loads and interned, so every run passes the same String
	 * instance.
	 */
	private static final String message = decodeString( decodeChars( "" ) );

	public final void run() {
		// The values 0, 100 and false go to textInput.open unchanged; their meaning lies in that
		// method.
		Game.textInput.open(message, new PopupScreen(), 0, 100, false);
		// Assigned after open returns, so anything that reads activeMenu finds the input already
		// opened with this prompt.
		Game.activeMenu = Game.textInput;
	}

	// Single-character strings get an extra XOR before the keyed pass.
	private static char[] decodeChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 'C');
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
			// For example, i = 9 gives 9 % 7 = 2, which selects the third key.
			switch (i % 7) {
				case 0:
					key = 59;
					break;

				case 1:
					key = 82;
					break;

				case 2:
					key = 27;
					break;

				case 3:
					key = 62;
					break;

				case 4:
					key = 50;
					break;

				case 5:
					key = 100;
					break;

				default:
					key = 67;
			}
			char decoded = (char) (original ^ key);
			target[index] = decoded;
		}
		return new String(buffer).intern();
	}
}
