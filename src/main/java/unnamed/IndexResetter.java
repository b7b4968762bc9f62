/*
 * Sets the network selection at the stored index to 0, then asks the game to refresh its view.
 */
package unnamed;

final class IndexResetter implements Action {
	private World owner;

	private final int index;

	IndexResetter(World owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	public final void run() {
		this.owner.network.select(this.index, 0);
		Game.refreshView();
	}
}
