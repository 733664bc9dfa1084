package app.core;

/**
 * Failure tied to the NamedPair it happened for: the server-error case.
 */
public final class ServerErrorException extends ArtefactException {

  public ServerErrorException(Throwable throwable, NamedPair artefact) {
    super(throwable, artefact);
  }
}
