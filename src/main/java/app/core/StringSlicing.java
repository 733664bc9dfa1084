/*
 * Static character and substring helpers for strings and char sequences. Count-based methods
 * reject negative counts with IllegalArgumentException and clamp counts larger than the length.
 * Index lookups return null instead of throwing, except last, which throws on empty text.
 */
package app.core;

import java.util.NoSuchElementException;

public class StringSlicing extends StringFunctionsBase {
   public static final Character firstOrNull(CharSequence text) {
      Character first;
      // Empty text yields null; otherwise the first char is boxed.
      if (text.length() == 0) {
         first = null;
      } else {
         first = text.charAt(0);
      }

      return first;
   }

   public static final char last(CharSequence text) {
      if (text.length() != 0) {
         return text.charAt(text.length() - 1);
      } else {
         throw new NoSuchElementException("");
      }
   }

   public static final String drop(int count, String text) {
      if (count >= 0) {
         int length = text.length();
         // Clamping makes an oversized count return an empty string: drop(10, "hi") gives "", and
         // drop(2, "hello") gives "llo".
         if (count > length) {
            count = length;
         }

         String result = text.substring(count);
         return result;
      } else {
         StringBuilder builder = new StringBuilder("Requested character count ");
         builder.append(count);
         builder.append(" is less than zero.");
         String message = builder.toString();
         message.getClass();
         throw new IllegalArgumentException("");
      }
   }

   public static final String dropLast(int count, String text) {
      if (count >= 0) {
         // Keeps length minus count characters through take: dropLast(2, "hello") takes 3 and
         // gives "hel"; counts past the length floor at 0 and give an empty string.
         count = text.length() - count;
         if (count < 0) {
            count = 0;
         }

         text = take(count, text);
         return text;
      } else {
         StringBuilder builder = new StringBuilder("Requested character count ");
         builder.append(count);
         builder.append(" is less than zero.");
         String message = builder.toString();
         message.getClass();
         throw new IllegalArgumentException("");
      }
   }

   public static final Character getOrNull(int index, CharSequence text) {
      Character character;
      // Negative indexes and indexes at or past the length both give null.
      if (index >= 0 && index < text.length()) {
         character = text.charAt(index);
      } else {
         character = null;
      }

      return character;
   }

   public static final String take(int count, String text) {
      if (count >= 0) {
         int length = text.length();
         // take(10, "abc") clamps to 3 and returns the whole text.
         if (count > length) {
            count = length;
         }

         String result = text.substring(0, count);
         return result;
      } else {
         StringBuilder builder = new StringBuilder("Requested character count ");
         builder.append(count);
         builder.append(" is less than zero.");
         String message = builder.toString();
         message.getClass();
         throw new IllegalArgumentException("");
      }
   }

   public static final String takeLast(int count, String text) {
      if (count >= 0) {
         int length = text.length();
         if (count > length) {
            count = length;
         }

         // Starts at length minus the clamped count: takeLast(2, "hello") is substring(3), which
         // is "lo".
         String result = text.substring(length - count);
         return result;
      } else {
         StringBuilder builder = new StringBuilder("Requested character count ");
         builder.append(count);
         builder.append(" is less than zero.");
         String message = builder.toString();
         message.getClass();
         throw new IllegalArgumentException("");
      }
   }
}
