package unnamed;

import java.util.TimerTask;

import javax.microedition.lcdui.Image;

// The board: its view animates, a tick every 50 ms and a frame every fourth tick, while it shows.
final class Board implements Action {
    final GameState view;

    Board(World world) {
        view = new GameState(world, GameState.BOARD);
        view.tileSet = Image.createImage(18 * (view.lastFrame + 1), 18 * 8);
    }

    public final void run() {
        view.run();
        view.updateFrame();
        Game.timer.schedule(new TimerTask() {
            public void run() {
                if (World.activePanel != view) {
                    cancel();
                } else if (++view.tick >= 4) {
                    new AnimationTickAction(Board.this).run();
                }
            }
        }, 50, 50);
    }
}
