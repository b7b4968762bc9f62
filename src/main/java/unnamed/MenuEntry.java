/*
 * Holds one menu line's text and index; new entries start disabled, with state 2.
 */
package unnamed;

final class MenuEntry {
    public boolean enabled = false;

    public String text = "";

    int index;

    int state;

    int count;

    public MenuEntry(String text, int index) {
        this.text = text;
        this.index = index;
        this.state = 2;
    }
}
