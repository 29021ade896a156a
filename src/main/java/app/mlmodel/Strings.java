/*
 * Formats a template leniently. Each argument is first turned into a string in a way that cannot
 * throw, then put in place of successive %s markers. Arguments left without a marker are listed in
 * brackets at the end.
 */
package app.mlmodel;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class Strings {
    /**
     * Overwrites the caller's args array in place with the converted strings.
     */
    public static String format(@CheckForNull String template, @CheckForNull Object... args) {
        template = String.valueOf(template);
        CharSequence charSequence;
        int i = 0;
        while (true) {
            charSequence = "null";
            if (i >= args.length) {
                break;
            }
            Object arg = args[i];
            // A null argument becomes the text null.
            if (arg == null) {
                arg = charSequence;
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String name = arg.getClass().getName();
                    StringBuilder sb = new StringBuilder(name.length() + 1 + 16);
                    sb.append(name);
                    sb.append('@');
                    sb.append(Integer.toHexString(System.identityHashCode(arg)));
                    String sb2 = sb.toString();
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(sb2), e);
                    StringBuilder sb3 = new StringBuilder(sb2.length() + 9 + e.getClass().getName().length());
                    sb3.append("<");
                    sb3.append(sb2);
                    sb3.append(" threw ");
                    sb3.append(e.getClass().getName());
                    sb3.append(">");
                    arg = sb3.toString();
                }
            }
            args[i] = arg;
            i++;
        }
        StringBuilder builder = new StringBuilder((template.length() + (args.length * 16)));
        int templateStart = 0;
        int i2 = 0;
        // Each pass copies the text before the next %s, then one argument. For format("a %s b", 1,
        // 2), this appends "a " and 1, then stops when no further marker is found.
        while (i2 < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i2]);
            i2++;
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());
        // Leftover arguments are appended as a bracketed list, so the example ends as "a 1 b [2]".
        // Markers that have no argument stay in the output as literal %s.
        if (i2 < args.length) {
            builder.append(" [");
            builder.append(args[i2]);
            for (int i3 = i2 + 1; i3 < args.length; i3++) {
                builder.append(", ");
                builder.append(args[i3]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
