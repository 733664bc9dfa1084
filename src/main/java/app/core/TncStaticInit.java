package app.core;

/** Created once by DomainFetchTask's static initialiser; it carries no state. */
public final class TncStaticInit {
}
