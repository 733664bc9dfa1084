/*
 * Turns network failures into negative integer error codes. mapExceptionCode classifies an
 * IOException by exact type, then cancel markers and wrapper types, and finally by message text;
 * several branches defer to mapIoError, which runs the exception's message and then its cause's
 * message through mapErrorMessage's ordered substring table. getStackTrace and wildcardMatch are
 * standalone helpers, and no method keeps state.
 */
package app.core;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import okhttp3.internal.http2.StreamResetException;

public final class NetErrors {
   /**
    * Tests run in order and the first hit wins, so text containing both "connection closed" and
    * "Connection reset" yields -100. Null, empty or unmatched text returns defaultCode unchanged,
    * which mapIoError uses to detect no match.
    */
   public static int mapErrorMessage(int defaultCode, String message) {
      if (TextUtils.isEmpty(message)) {
         return defaultCode;
      } else if (message.contains("connection closed") || message.contains("Connection closed by peer")) {
         return -100;
      } else if (!message.contains("ECONNRESET") && !message.contains("Connection reset") && !message.contains("reset by peer")) {
         if (message.contains("ECONNREFUSED")) {
            return -102;
         } else if (message.contains("CONNECTION_ABORTED") || message.contains("connection abort")) {
            return -103;
         } else if (message.contains("ENETDOWN") || message.contains("Network is unreachable")) {
            return -106;
         } else if (message.contains("EHOSTUNREACH") || message.contains("ENETUNREACH")) {
            return -109;
         } else if (message.contains("EADDRNOTAVAIL")) {
            return -108;
         } else if (message.contains("EADDRINUSE")) {
            return -147;
         } else if (message.contains("Unable to parse TLS packet header")) {
            return -113;
         } else if (message.contains("Chain validation failed")) {
            return -202;
         } else if (message.contains("One or more certificates have been revoked")) {
            return -206;
         } else {
            return message.contains("Unacceptable certificate") ? -207 : defaultCode;
         }
      } else {
         return -101;
      }
   }

   /**
    * unwrap allows one level of descent into a WrappedIOException; the recursive call passes
    * false.
    */
   public static int mapExceptionCode(IOException exception, boolean unwrap) {
      try {
         if ((Object) exception instanceof NetCodeException) {
            return ((NetCodeException) (Object) exception).getCode();
         }
      } catch (Throwable ignored) {
      }

      int code = -1;
      String message;
      // Subclasses precede parents: SSLHandshakeException before SSLException, and
      // ConnectException, PortUnreachableException, NoRouteToHostException and BindException
      // before SocketException. Branches that assign code use mapIoError defaults, never -1, so
      // they return at the check below.
      if (exception instanceof SSLHandshakeException) {
         code = mapIoError(exception, -148);
      } else if (exception instanceof SSLKeyException) {
         return -149;
      } else if (exception instanceof SSLProtocolException) {
         return -107;
      } else if (exception instanceof SSLPeerUnverifiedException) {
         return -153;
      } else if (exception instanceof SSLException) {
         code = mapIoError(exception, -107);
      } else if (exception instanceof UnknownHostException) {
         return -105;
      } else if (exception instanceof ConnectException) {
         code = mapIoError(exception, -104);
      } else if (exception instanceof PortUnreachableException) {
         return -108;
      } else if (exception instanceof NoRouteToHostException) {
         return -109;
      } else if (exception instanceof BindException) {
         return -147;
      } else if (exception instanceof SocketException) {
         code = mapIoError(exception, -15);
      } else if (exception instanceof MalformedURLException) {
         return -300;
      } else if (exception instanceof SocketTimeoutException) {
         // Timeouts are InterruptedIOException subclasses, so this branch must stay ahead of the
         // -903 return.
         return -118;
      } else if (exception instanceof ProtocolException) {
         return -901;
      } else if (exception instanceof HttpRetryException) {
         message = exception.getMessage();
         if (!TextUtils.isEmpty(message) && message.contains("Too many follow-up requests")) {
            return -310;
         } else {
            return -196;
         }
      } else if (exception instanceof UnknownServiceException) {
         return -902;
      } else if (exception instanceof StreamResetException) {
         return -337;
      } else if (exception instanceof PreemptException) {
         return -351;
      } else {
         // Cancel reasons match whole messages exactly; for -192 an InterruptedIOException's cause
         // is checked too, so a wrapped cancel reports -192, not -903.
         if (exception != null && "Canceled#Reason=-199".equals(exception.getMessage())) {
            return -199;
         }

         if (exception != null) {
            if ("Canceled#Reason=-192".equals(exception.getMessage())) {
               return -192;
            }

            if (exception instanceof InterruptedIOException) {
               Throwable cause = exception.getCause();
               if (cause != null && !TextUtils.isEmpty(cause.getMessage()) && "Canceled#Reason=-192".equals(cause.getMessage())) {
                  return -192;
               }
            }
         }

         if (exception instanceof InterruptedIOException) {
            return -903;
         }

         // A wrapped TerminalIOException yields -904 whatever unwrap is; an inner result of -1
         // falls through to the outer message checks.
         if (exception instanceof WrappedIOException) {
            IOException wrapped = ((WrappedIOException) exception).wrapped;
            if (wrapped instanceof TerminalIOException) {
               return -904;
            }

            if (unwrap) {
               code = mapExceptionCode(wrapped, false);
            }
         }
      }

      // Only the final else can leave -1; then "Canceled" gives -999, PROTOCOL_ERROR or SETTINGS
      // preface text gives -337, frame text such as FRAME_SIZE_ERROR or "length < 8" gives -362,
      // and anything else stays -1.
      if (code != -1) {
         return code;
      }

      // Fall back to classifying the exception by its message text.
      return exception != null && !TextUtils.isEmpty(exception.getMessage()) ? (exception.getMessage().contains("Canceled") ? -999 : (!exception.getMessage().contains("PROTOCOL_ERROR") && !exception.getMessage().contains("Required SETTINGS preface not received") && !exception.getMessage().contains("Expected a SETTINGS frame but") ? (!exception.getMessage().contains("FRAME_SIZE_ERROR") && (!exception.getMessage().contains("length") || !exception.getMessage().contains("!=") && !exception.getMessage().contains("<")) && (!exception.getMessage().contains("streamId") || !exception.getMessage().contains("== 0") && !exception.getMessage().contains("!= 0")) && !exception.getMessage().contains("windowSizeIncrement was 0") && !exception.getMessage().contains("TYPE_CONTINUATION") && !exception.getMessage().contains("unexpected error code") ? -1 : -362) : -337)) : -1;
   }

   /**
    * Null gives null. The throwable, its cause and the cause's cause are each printed as their own
    * trace into one string.
    */
   public static String getStackTrace(Throwable throwable) {
      if (throwable == null) {
         return null;
      } else {
         PrintWriter printWriter = null;
         String trace = null;

         try {
            StringWriter stringWriter = new StringWriter();
            printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            Throwable cause = throwable.getCause();
            if (cause != null) {
               cause.printStackTrace(printWriter);
               Throwable rootCause = cause.getCause();
               if (rootCause != null) {
                  rootCause.printStackTrace(printWriter);
               }
            }

            trace = stringWriter.toString();
         } catch (Throwable ignored) {
            // Without a writer the result is null; otherwise the writer is closed and trace is
            // null unless toString already ran.
            if (printWriter == null) {
               return trace;
            }
         }

         printWriter.close();
         return trace;
      }
   }

   /**
    * For a ConnectException saying "failed to connect" with defaultCode -104, its own message
    * stays -104, so the cause text "ECONNREFUSED" decides, giving -102. A throw reading the first
    * message returns defaultCode; a throw reading the cause keeps the first result.
    */
   public static int mapIoError(IOException exception, int defaultCode) {
      if (exception == null) {
         return defaultCode;
      } else {
         int code;
         try {
            code = mapErrorMessage(defaultCode, exception.getMessage());
            if (code != defaultCode) {
               return code;
            }
         } catch (Throwable ignored) {
            return defaultCode;
         }

         try {
            Throwable cause = exception.getCause();
            if (cause == null) {
               return code;
            }

            String message = cause.getMessage();
            if (TextUtils.isEmpty(message)) {
               return code;
            }

            return mapErrorMessage(defaultCode, message);
         } catch (Throwable ignored) {
            return code;
         }
      }
   }

   // Glob match where '?' matches one character and '*' any run of characters.
   public static boolean wildcardMatch(String text, String pattern) {
      // Null text or pattern never matches; only the latest star is remembered for backtracking.
      if (text != null && pattern != null) {
         int textLength = text.length();
         int patternLength = pattern.length();
         int textIndex = 0;
         int patternIndex = 0;
         int starTextIndex = -1;
         int starPatternIndex = -1;

         while(true) {
            // With the text used up, only stars may remain, so "ab" matches "ab**" but not "ab*?".
            if (textIndex >= textLength) {
               while(patternIndex < patternLength) {
                  if (pattern.charAt(patternIndex) != '*') {
                     return false;
                  }

                  ++patternIndex;
               }

               return true;
            }

            // A mismatch is an exhausted pattern or a character that is neither '?' nor equal; a
            // '*' not equal to the text character lands here and is recorded.
            if (patternIndex >= patternLength || pattern.charAt(patternIndex) != '?' && pattern.charAt(patternIndex) != text.charAt(textIndex)) {
               if (patternIndex < patternLength && pattern.charAt(patternIndex) == '*') {
                  starTextIndex = textIndex;
                  starPatternIndex = patternIndex++;
                  continue;
               }

               if (starPatternIndex == -1) {
                  break;
               }

               // Retry just after the star, letting it absorb one more character. For "abc"
               // against "a*c", 'c' fails on 'b', then the star takes 'b' and 'c' matches.
               patternIndex = starPatternIndex + 1;
               starTextIndex = ++starTextIndex;
               textIndex = starTextIndex;
               continue;
            }

            ++textIndex;
            ++patternIndex;
         }

         return false;
      } else {
         return false;
      }
   }
}
