/*
 * Reads manifest-sandbox-signed.json from the given directory through a read-only memory map,
 * decodes it as UTF-8, parses it into a SignedArtefact, and requires its type to be GECKO. Every
 * failure is logged with the directory and rethrown as a validation failure. The error kind
 * depends on the exception type, unless the failure already is a GeckoValidationFailure.
 * sneakyThrow lets resolve throw checked exceptions without declaring them.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.ReadOnlyBufferException;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

import org.json.JSONException;

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError;

public final class ManifestLoader implements KeyResolver {
    public final String TAG = ClassRefs.of(ManifestLoader.class).getSimpleName();

    @Override
    public SignedArtefact resolve(String resourceDir) {
        try {
            Object result;
            parsed:
            {
                Throwable th;
                failed:
                {
                    FileChannel fileChannel;
                    try {
                        // The path joins the directory and the file name with the platform
                        // separator; a trailing separator in resourceDir is not removed.
                        Path path = Paths.get(resourceDir + File.separator + "manifest-sandbox-signed.json");
                        // A missing path, or one that is not a regular file, throws
                        // PathDoesNotExist. That throwable then goes through the same logging and
                        // mapping as any other failure.
                        if (!Files.exists(path, Arrays.copyOf(new LinkOption[0], 0))
                                || !Files.isRegularFile(path, Arrays.copyOf(new LinkOption[0], 0))) {
                            GeckoValidationError validationError = GeckoValidationError.PathDoesNotExist;
                            throw new GeckoSystemValidationFailure(validationError);
                        }
                        fileChannel = FileChannel.open(path, StandardOpenOption.READ);
                    } catch (Throwable openFailure) {
                        th = openFailure;
                        break failed;
                    }
                    String content;
                    try {
                        // The whole file is mapped, from offset 0 to its current size.
                        MappedByteBuffer mapByte = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, fileChannel.size());
                        content = StandardCharsets.UTF_8.decode(mapByte).toString();
                    } catch (Throwable readFailure) {
                        // On a read failure, the channel is closed with that failure attached, and
                        // whichever throwable escapes the close becomes the failure.
                        try {
                            throw readFailure;
                        } catch (Throwable rethrown) {
                            try {
                                CloseableUtils.closeFinally(fileChannel, readFailure);
                                throw rethrown;
                            } catch (Throwable closeFailure) {
                                th = closeFailure;
                                break failed;
                            }
                        }
                    }
                    try {
                        // The channel is closed before parsing, so a parse error never leaves it
                        // open.
                        fileChannel.close();
                        SignedArtefact parse = SignedArtefact.companion.parse(content);
                        result = parse;
                        // A manifest that parses but is not of type GECKO is rejected as
                        // InvalidManifest.
                        if (parse.type != SignatureType.GECKO) {
                            GeckoValidationError validationError = GeckoValidationError.InvalidManifest;
                            throw new GeckoSystemValidationFailure(validationError);
                        }
                        break parsed;
                    } catch (Throwable parseFailure) {
                        th = parseFailure;
                    }
                }
                result = new FailureResult2(th);
            }

            // With no exception in the result, the parsed artefact is returned.
            Throwable failure = ResultBox.exceptionOf(result);
            if (failure == null) {
                return (SignedArtefact) result;
            }
            DelegatingLogger logger = TaggedLogger.DEFAULT;
            StringBuilder sb = new StringBuilder("Error while getting Manifest from path:").append(resourceDir).append(' ');
            String message = failure.getMessage();
            String logMessage = sb.append(message == null ? "" : message).toString();
            String logTag = this.TAG;
            logger.getClass();
            DelegatingLogger.delegate.error(logMessage, logTag, failure);
            // A GeckoValidationFailure is rethrown unchanged. IllegalArgumentException or
            // JSONException becomes UnableToBuildManifest, and every other cause becomes
            // InvalidManifest.
            if (!(failure instanceof GeckoValidationFailure)) {
                if (failure instanceof IllegalArgumentException || failure instanceof JSONException) {
                    GeckoValidationError validationError = GeckoValidationError.UnableToBuildManifest;
                    throw new GeckoSystemValidationFailure(validationError);
                }
                if (failure instanceof IOException || failure instanceof SecurityException
                        || failure instanceof UnsupportedOperationException || failure instanceof ReadOnlyBufferException) {
                    GeckoValidationError validationError = GeckoValidationError.InvalidManifest;
                    throw new GeckoSystemValidationFailure(validationError);
                }
                GeckoValidationError validationError = GeckoValidationError.InvalidManifest;
                failure = new GeckoSystemValidationFailure(validationError);
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the throwable propagate unchanged while the caller sees no
        // checked exception.
        throw (T) thrown;
    }
}
