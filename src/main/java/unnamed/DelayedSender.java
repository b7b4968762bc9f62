/*
 * Looks up the item at the stored index and passes it, the owner's current target and the value
 * 500 to World.scheduleAction.
 */
package unnamed;

final class DelayedSender implements Action {
	private World owner;

	private final int index;

	DelayedSender(World owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	public final void run() {
		World.scheduleAction(this.owner.target, GameData.findItem(this.index), 500);
	}
}
