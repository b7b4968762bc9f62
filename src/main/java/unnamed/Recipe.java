/*
 * Holds one recipe as an array of short ids and int costs.
 */
package unnamed;

final class Recipe {
    short[] ids;
    int[] costs;
}
