package support;

/**
 * A piece of work handed to the BPEA service to run.
 */
public interface BpeaTask extends Runnable {
}
