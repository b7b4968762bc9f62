/*
 * A task with no arguments, run by menu items and message boxes.
 */
package unnamed;

interface Action {
    void run();
}
