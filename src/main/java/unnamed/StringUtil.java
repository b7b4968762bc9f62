/*
 * Word-wraps text for the default font into an array of lines, through the one shared splitter
 * instance.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

final class StringUtil {
    static final StringUtil splitter = new StringUtil();

    // Breaks the text at its new lines and wraps each line at spaces to the width in pixels.
    final String[] split(String text, int width) {
        Font font = Font.getDefaultFont();
        Vector lines = new Vector();
        int start = 0;
        // The <= makes a text ending in a new line, or an empty text, add a final empty line;
        // "a\n" gives "a" and "", and "" gives one "".
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end);
            // Wrapping stops when the line fits or has no space after its first character, so a
            // single over-wide word stays as it is.
            while (font.stringWidth(line) > width && line.lastIndexOf(' ') > 0) {
                int cut = line.length();
                // Moves the cut back space by space until the head fits or no earlier space
                // remains; "aa bb cc" cuts at 5, then at 2 if still too wide.
                while (font.stringWidth(line.substring(0, cut)) > width && line.lastIndexOf(' ', cut - 1) > 0) {
                    cut = line.lastIndexOf(' ', cut - 1);
                }
                lines.addElement(line.substring(0, cut));
                // The cut always lands on a space here, and cut + 1 drops it so the next line
                // starts at the following word.
                line = line.substring(cut + 1);
            }
            lines.addElement(line);
            start = end + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
