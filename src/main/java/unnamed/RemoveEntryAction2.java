/*
 * Deletes the selected list entry. It sends the entry's record name to the server in a message of
 * type -6, removes the entry and its label from the game's two vectors, then adjusts the shared
 * selection and scroll position and shows a fixed message.
 */
package unnamed;

import java.io.IOException;

final class RemoveEntryAction2 implements Action {
	private ListPanel owner;

	private static final String message = decodeString( decodeChars( "" ) );

	RemoveEntryAction2(ListPanel owner) {
		this.owner = owner;
	}

	public final void run() {
		// Reads at the static selectedIndex, so that index must be valid for entries when run is
		// called; otherwise elementAt throws.
		String recordName = ((ItemRegistry) this.owner.game.entries.elementAt(ListLayout.selectedIndex)).recordName;
		Message packet = Network.createMessage((byte) -6);
		try {
			packet.out.writeUTF(recordName);
		} catch (IOException e) {}
		Network.getInstance().connection.send(packet);
		// Entries and labels are removed at the same index so the two vectors stay aligned
		// position by position.
		this.owner.game.entries.removeElementAt(ListLayout.selectedIndex);
		this.owner.game.labels.removeElementAt(ListLayout.selectedIndex);
		// The selection moves up one row. Removing row 0 gives -1, which the check below clamps
		// back to 0.
		ListLayout.selectedIndex--;
		if (ListLayout.selectedIndex < 0) {
			ListLayout.selectedIndex = 0;
		}
		// The layout is refreshed first, so the row height and visible height below reflect the
		// shortened list.
		ListLayout.refresh(this.owner.game);
		// Scrolls so the list's end sits 32 units above the bottom of the view. Example: 10 rows
		// of 20 in a view 150 high give 200 - 118 = 82.
		ListLayout.scrollOffset = this.owner.game.entries.size() * ListLayout.rowHeight(this.owner.game) - (ListLayout.visibleHeight(this.owner.game) - 32);
		// A list shorter than the view gives a negative offset, which is clamped to 0.
		if (ListLayout.scrollOffset < 0) {
			ListLayout.scrollOffset = 0;
		}
		Game.showMessage(message);
	}

	// Single-character strings get an extra XOR before the keyed pass.
	private static char[] decodeChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 'D');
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
					key = 62;
					break;

				case 1:
					key = 55;
					break;

				case 2:
					key = 126;
					break;

				case 3:
					key = 40;
					break;

				case 4:
					key = 29;
					break;

				case 5:
					key = 33;
					break;

				default:
					key = 68;
			}
			char decoded = (char) (original ^ key);
			target[index] = decoded;
		}
		return new String(buffer).intern();
	}
}
