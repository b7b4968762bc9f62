/*
 * When a target is set, casts it to Npc and sends action code 4 with that Npc's id narrowed to a
 * byte.
 */
package unnamed;

final class ActionFour implements Action {
	private World owner;

	ActionFour(World owner) {
		this.owner = owner;
	}

	public final void run() {
		if (this.owner.target != null) {
			Actor actor = (Npc) this.owner.target;
			this.owner.network.sendAction((byte) 4, (byte) actor.id);
		}
	}
}
