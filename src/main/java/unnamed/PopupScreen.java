package unnamed;

// The OK of the input popup: the typed text goes out as a chat message.
final class PopupScreen implements Action {
    public final void run() {
        new ChatSender(Game.textInput.inputField.text).run();
    }
}
