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
        int i = 0;
        while (true) {
            if (i >= args.length) {
                break;
            }
            Object arg = args[i];
            // A null argument becomes the text null.
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String name = arg.getClass().getName();
                    StringBuilder sb = new StringBuilder(name.length() + 1 + 16);
                    sb.append(name);
                    sb.append('@');
                    sb.append(Integer.toHexString(System.identityHashCode(arg)));
                    String identity = sb.toString();
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(identity), e);
                    StringBuilder replacement = new StringBuilder(identity.length() + 9 + e.getClass().getName().length());
                    replacement.append("<");
                    replacement.append(identity);
                    replacement.append(" threw ");
                    replacement.append(e.getClass().getName());
                    replacement.append(">");
                    arg = replacement.toString();
                }
            }
            args[i] = arg;
            i++;
        }
        StringBuilder builder = new StringBuilder((template.length() + (args.length * 16)));
        int templateStart = 0;
        int argIndex = 0;
        // Each pass copies the text before the next %s, then one argument. For format("a %s b", 1,
        // 2), this appends "a " and 1, then stops when no further marker is found.
        while (argIndex < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            argIndex++;
            templateStart = placeholderStart + 2;
        }
        builder.append(template, templateStart, template.length());
        // Leftover arguments are appended as a bracketed list, so the example ends as "a 1 b [2]".
        // Markers that have no argument stay in the output as literal %s.
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int rest = argIndex + 1; rest < args.length; rest++) {
                builder.append(", ");
                builder.append(args[rest]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
