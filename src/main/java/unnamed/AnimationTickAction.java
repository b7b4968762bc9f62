/*
 * Advances a looping animation one frame per call, wraps to frame 0 after lastFrame, then clears
 * the tick counter, redraws and refreshes the view.
 */
package unnamed;

final class AnimationTickAction implements Action {

    private Board board;

    AnimationTickAction(Board board) {
        this.board = board;
    }

    public final void run() {
        board.view.frame++;
        // With lastFrame 3, frame 3 becomes 4 here and resets to 0, so frames cycle 0, 1, 2, 3.
        if (board.view.frame > board.view.lastFrame) {
            board.view.frame = 0;
        }
        board.view.tick = 0;
        board.view.updateFrame();
        board.view.drawTile(126, 90, 7, board.view.tileSet, 18, 18);
        board.view.refresh();
    }
}
