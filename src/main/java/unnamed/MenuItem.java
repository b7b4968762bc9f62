/*
 * Pairs a menu label with the action run when it is fired.
 */
package unnamed;

final class MenuItem {
    final String text;
    final Action action;

    MenuItem(String text, Action action) {
        this.text = text;
        this.action = action;
    }
}
