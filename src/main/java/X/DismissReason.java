/*
 * Only one reason exists, so every dismissal reports CLOSE.
 */
package X;

/**
 * Why a sheet was dismissed.
 */
public enum DismissReason {
    CLOSE
}
