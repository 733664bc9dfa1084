package app.core;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

/**
 * Supplies an ActivityResultLauncher for IntentSenderRequest input through observeRequest.
 */
public interface RequestSource {
    ActivityResultLauncher<IntentSenderRequest> observeRequest();
}
