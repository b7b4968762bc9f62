/*
 * When the owner's target is an Npc that has a description, shows a fixed message with an
 * ItemInfoCallback that receives this action and that Npc. The message text is built once, when
 * the class loads, by passing a literal through decodeChars and then decodeString.
 */
package unnamed;

final class InfoPopupAction implements Action {
	final World owner;

	/**
	 * Runs during class initialization, and decodeString interns the result, so equal texts share
	 * one String instance.
	 */
	private static final String message = decodeString( decodeChars( "" ) );

	InfoPopupAction(World owner) {
		this.owner = owner;
	}

	public final void run() {
		if (this.owner.target != null) {
			// The cast throws ClassCastException if the target is not an Npc.
			Npc npc = (Npc) this.owner.target;
			if (npc.description != null) {
				Game.showMessage(message, new ItemInfoCallback(this, npc));
			}
		}
	}

	// Single-character strings get an extra XOR before the keyed pass.
	private static char[] decodeChars(String encoded) {
		char[] chars = encoded.toCharArray();
		// A one-character string is XORed twice: once here and once with the i = 0 key in
		// decodeString.
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 'E');
		}
		return chars;
	}

	// XORs each character with a repeating seven-value key.
	private static String decodeString(char[] chars) {
		// Works in place on the array it is given; toCharArray already supplies a fresh copy.
		char[] buffer = chars;
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char[] target = buffer;
			int index = i;
			char original = buffer[i];
			int key;
			// The key repeats every seven characters. For example, i = 8 gives 8 % 7 = 1 and so
			// uses the same key as i = 1.
			switch (i % 7) {
				case 0:
					key = 96;
					break;

				case 1:
					key = 46;
					break;

				case 2:
					key = 124;
					break;

				case 3:
					key = 106;
					break;

				case 4:
					key = 57;
					break;

				case 5:
					key = 61;
					break;

				default:
					key = 69;
			}
			char decoded = (char) (original ^ key);
			target[index] = decoded;
		}
		return new String(buffer).intern();
	}
}
