/*
 * ArtefactException subtype that carries a cause and a NamedPair artefact, with nothing added.
 */
package app.core;

public final class ConnectionTimeoutException extends ArtefactException {

  public ConnectionTimeoutException(Throwable throwable, NamedPair artefact) {
    super(throwable, artefact);
  }
}
