/*
 * Produces a readable message for a Throwable. It prefers the error's own localized message, then
 * its direct cause's message. Next comes the qualified class name of the cause, or of the error
 * itself when there is no cause. When none of these is available it returns "Unknown reason". Any
 * exception raised while building the message is logged and also yields "Unknown reason".
 */
package app.core;

import kotlin.jvm.internal.Reflection;

public final class ThrowableMessages {

    public static final String messageOf(Throwable error) {
        String message;

        try {
            String msg = error.getLocalizedMessage();
            // A null message is treated as empty, so the single length test below covers both
            // cases.
            if (msg == null) {
                msg = "";
            }
            if (msg.length() == 0) { // if error msg is empty

                if (error.getCause() != null) { // if cause exists
                    // Only the direct cause is examined; a deeper chain is never walked, so the
                    // cause's own cause is ignored.
                    Throwable cause = error.getCause();

                    String causeMessage = cause.getLocalizedMessage();
                    if (causeMessage == null) {
                        causeMessage = "";
                    }

                    if (causeMessage.length() == 0) { // if cause msg is empty
                        // Kotlin's qualifiedName is null for local and anonymous classes, which is
                        // why an empty name falls back to "Unknown reason".
                        String causeClassName = Reflection.getOrCreateKotlinClass(cause.getClass()).getQualifiedName();
                        if (causeClassName == null) {
                            causeClassName = "";
                        }

                        if (causeClassName.length() == 0) { // if cause class name is empty
                            return "Unknown reason";
                        }

                        // For example, new RuntimeException("", new IllegalStateException())
                        // reaches this branch and returns "java.lang.IllegalStateException".
                        message = Reflection.getOrCreateKotlinClass(cause.getClass()).getQualifiedName();
                        if (message == null) {
                            return "";
                        }
                    } else { // if cause msg is not empty
                        message = cause.getLocalizedMessage();
                        if (message == null) {
                            return "";
                        }
                    }
                } else { // if cause is null
                    String className = Reflection.getOrCreateKotlinClass(error.getClass()).getQualifiedName();
                    if (className == null) {
                        className = "";
                    }

                    if (className.length() == 0) { // if class name is empty
                        return "Unknown reason";
                    }

                    // With no cause, the error's own class name is used; for example, new
                    // IllegalStateException() yields "java.lang.IllegalStateException".
                    message = Reflection.getOrCreateKotlinClass(error.getClass()).getQualifiedName();
                    if (message == null) {
                        return "";
                    }
                }
            } else { // if error msg is not empty
                message = error.getLocalizedMessage();
                if (message == null) {
                    return "";
                }
            }

            return message;
        } catch (Throwable failure) {
            // The failure is logged through the shared delegate under the ThrowableUtils tag
            // before the fallback text is returned.
            DelegatingLogger.delegate.error("Exception while generating Throwable error message: ", "ThrowableUtils", failure);
            return "Unknown reason";
        }
    }
}
