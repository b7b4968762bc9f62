package unnamed;

// The scene of the canvas: the world it shows, its state (4: in the world) and its title.
final class SceneManager {
    private static final SceneManager instance = new SceneManager();
    World world;
    byte state;
    String title = "";

    static SceneManager getInstance() {
        return instance;
    }

    final void setWorld(World world) {
        this.world = world;
        Game.world = world;
    }

    // A new state closes the open screen unless it is kept.
    final void changeState(byte state, boolean keepScreen) {
        this.state = state;
        if (!keepScreen) {
            World.activePanel = null;
        }
        Game.refreshView();
    }
}
