/*
 * When a target is set, casts it to Npc and sends action code 1 with that Npc's id narrowed to a
 * byte.
 */
package unnamed;

final class ActionOne implements Action {
	private World owner;

	ActionOne(World owner) {
		this.owner = owner;
	}

	public final void run() {
		if (this.owner.target != null) {
			Actor actor = (Npc) this.owner.target;
			this.owner.network.sendAction((byte) 1, (byte) actor.id);
		}
	}
}
