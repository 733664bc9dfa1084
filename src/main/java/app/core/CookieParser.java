/*
 * Parses Cookie request headers into a map from each cookie name to every value seen for it.
 * parseCookies splits each header value on semicolons and passes each piece to splitKeyValue,
 * which cuts the piece at the first equals sign and trims both halves. Names keep the order in
 * which they first appear, and a repeated name collects all its values in order.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class   CookieParser
{
   
   /**
    * Returns null when the map has no entry under the exact key Cookie. Example: the header "a=1;
    * b=2; a=3" gives {a=[1, 3], b=[2]}.
    */
   public final static Map<String, List<String>> parseCookies(final Map<String, ? extends List<String>> headers) {
      
      final List<String> cookiesList = headers.get("Cookie");
      LinkedHashMap result;
      if (cookiesList != null)
      {
         result = new LinkedHashMap();
         final Iterator<String> iterator = cookiesList.iterator();

         while (iterator.hasNext())
         {
            // A limit of 0 means no split limit, so every semicolon cuts. A trailing semicolon
            // leaves an empty piece, which splitKeyValue turns into null and which is then
            // skipped.
            for (final String element : (List<String>) StringsKt.split(iterator.next(), new char[]{';'}, false, 0))
            {
               // Mask 4 makes a piece without an equals sign get the value "", so "secure" becomes
               // ("secure", "").
               final Pair pair = splitKeyValue(element, '=', true, null, 4, null);
         
               if (pair != null) {
                  Collection collection = (Collection) result.get(pair.getFirst());
                  if (collection == null) {
                     collection = CollectionsKt.emptyList();
                  }
         
                  // CollectionsKt.plus builds a new list each time, and put replaces the old list
                  // for that name.
                  result.put(pair.getFirst(), CollectionsKt.plus(collection, pair.getSecond()));
               }
            }
         }
      }
      else {
         result = null;
      }
      
      return result;
   }

   /**
    * Returns null only for a zero-length input. A piece made only of whitespace still yields a
    * pair, with an empty key after trimming.
    */
   public static Pair splitKeyValue(final String input, final char delimiter, final boolean trim, String value, final int mask, final Object ignored) {
      // Bit 4 of mask replaces the value argument with the empty-string default, which is used
      // when the input has no delimiter.
      if ((mask & 4) != 0) {
         value = "";
      }
      
      if (input.length() == 0) return null;
      
      final List parts         = StringsKt.split(input, new char[]{delimiter}, false, 2);
      // Splits at the first delimiter only; later delimiters stay in the value.
      
      final String key = (String)CollectionsKt.first(parts);
      // With the delimiter present, for example "k=v=w", the value becomes "v=w". Without it, the
      // default from above stays.
      if (parts.size() == 2) value = (String)CollectionsKt.last(parts);
      
      if (!trim) return new Pair<>(key, value);
      
      String      trimmedKey    = StringsKt.trim((CharSequence) key).toString();
      String      trimmedValue  = StringsKt.trim((CharSequence) value).toString();
      return new Pair<>(trimmedKey, trimmedValue);
   }
}
