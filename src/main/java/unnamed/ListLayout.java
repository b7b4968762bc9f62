package unnamed;

// The selection and the scroll of the list screens.
final class ListLayout {
    static int selectedIndex;
    static int scrollOffset;

    static void refresh(GameState list) {
        selectedIndex = Math.max(0, Math.min(selectedIndex, list.entries.size() - 1));
        list.refresh();
    }

    static int rowHeight(GameState list) {
        return Popup.font.getHeight() + 2;
    }

    static int visibleHeight(GameState list) {
        return Game.height();
    }
}
