package DucHuy;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Game;
import unnamed.Network;
import unnamed.World;

// The start: creates the network, the world and the canvas, connects to the game server named by
// the setting game.server (an app or system property; by default this machine) and shows the canvas.
public final class GameMidlet extends MIDlet {
    public static GameMidlet instance;
    private Game game;

    protected void startApp() {
        if (game == null) {
            instance = this;
            Network network = new Network();
            game = new Game(new World(network));
            String address = getAppProperty("game.server");
            if (address == null) {
                address = System.getProperty("game.server");
            }
            if (address == null) {
                address = "localhost:7070";
            }
            try {
                network.connect(address);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Display.getDisplay(this).setCurrent(game);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
