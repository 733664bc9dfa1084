package common;

/**
 * The state of a nearby (offline) video transfer, as INearbyTransferService.getTransferState
 * reports it.
 */
public class TransferState {
}
