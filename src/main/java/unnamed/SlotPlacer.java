/*
 * Tries to move a unit from the game's pool into a slot. The unit is rejected with a message if
 * its count is below 30, more than 5 away from the global level, or if its group differs from the
 * selected group. While slot 2 is empty, only a unit of the required type may go there. Once slot
 * 2 is filled, the unit goes into the lowest empty slot. Every path ends by switching the game to
 * mode 1.
 */
package unnamed;

final class SlotPlacer implements Action {
	private GameState game;

	private final Item unit;

	private static final String errorMessage = decodeString( decodeChars( "" ) );

	SlotPlacer(GameState game, Item unit) {
		this.game = game;
		this.unit = unit;
	}

	public final void run() {
		// Example: at level 40, only counts 35 to 45 pass. At level 20 the window is 15 to 25, but
		// the minimum of 30 removes all of it, so nothing passes.
		if (this.unit.count < 30 || this.unit.count > GameState.level + 5 || this.unit.count < GameState.level - 5 || this.unit.groupId != GameState.selectedGroup) {
			Game.showMessage(errorMessage);
			this.game.setMode(1);
			return;
		}
		if (GameState.slots(this.game)[2] == null) {
			// If slot 2 is empty and the type does not match, nothing is placed and the unit stays
			// in the pool.
			if (GameState.requiredType == this.unit.typeIndex) {
				GameState.slots(this.game)[2] = this.unit;
				this.game.pool.removeElement(this.unit);
			}
		} else {
			// The scan starts at slot 0. If every slot is full, the unit stays in the pool.
			for (int slot = 0; slot < GameState.slots(this.game).length; slot++) {
				if (GameState.slots(this.game)[slot] == null) {
					GameState.slots(this.game)[slot] = this.unit;
					// A unit leaves the pool only when a slot has actually taken it.
					this.game.pool.removeElement(this.unit);
					break;
				}
			}
		}
		this.game.setMode(1);
	}

	// Single-character strings get an extra XOR before the keyed pass.
	private static char[] decodeChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 'N');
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
					key = 60;
					break;

				case 1:
					key = 121;
					break;

				case 2:
					key = 64;
					break;

				case 3:
					key = 61;
					break;

				case 4:
					key = 101;
					break;

				case 5:
					key = 81;
					break;

				default:
					key = 78;
			}
			char decoded = (char) (original ^ key);
			target[index] = decoded;
		}
		return new String(buffer).intern();
	}
}
