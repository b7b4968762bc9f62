/*
 * An item effect read from message 5; describe gives the name and the grade's value, with a
 * negative grade using the first value.
 */
package unnamed;

final class Modifier {
    String name;
    short[] values;
    String unit;
    boolean hidden;

    final String describe(byte grade) {
        return new StringBuffer(name).append(' ').append(values[grade < 0 ? 0 : grade]).toString();
    }

    final String suffix() {
        return unit;
    }

    final boolean isHidden() {
        return hidden;
    }

    final String linePrefix(boolean marked) {
        return marked ? "*" : "";
    }
}
