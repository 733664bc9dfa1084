/*
 * Appends one element to an Appendable, choosing among a caller-supplied transform, a char append
 * for Character values, String.valueOf for other non-text objects, and a direct CharSequence
 * append.
 */
package app.core;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

public class AppendableExtensions
{
    public static <T> void appendElement(
        Appendable appendable, T element, Function1<? super T, ? extends CharSequence> transform)
        throws IOException
    {
        if (transform != null) {
            appendable.append(transform.invoke(element));
        } else if (element != null && !(element instanceof CharSequence)) {
            // A Character goes through append(char), so it is never turned into a String first.
            if (element instanceof Character) {
                appendable.append(((Character)element).charValue());
            } else {
                appendable.append(String.valueOf(element));
            }
        } else {
            // Null reaches this branch too, and Appendable.append(null) writes the four characters
            // null.
            appendable.append((CharSequence)element);
        }
    }

}
