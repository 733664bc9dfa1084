/*
 * Exception that hands its cause and NamedPair artefact directly to ArtefactException.
 */
package app.core;

public final class ConnectionResetException extends ArtefactException {

  public ConnectionResetException(Throwable throwable, NamedPair artefact) {
    super(throwable, artefact);
  }
}
