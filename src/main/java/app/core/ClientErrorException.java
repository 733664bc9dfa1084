/*
 * Exception that passes a cause and a NamedPair artefact unchanged to ArtefactException.
 */
package app.core;

public final class ClientErrorException extends ArtefactException {

  public ClientErrorException(Throwable throwable, NamedPair artefact) {
    super(throwable, artefact);
  }
}
