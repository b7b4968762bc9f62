/*
 * Carries a single integer id and no behaviour of its own.
 */
package unnamed;

class Actor {
    int id;
}
