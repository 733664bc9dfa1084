/*
 * Checks one file from a HashValidationTask as a Callable that returns a result object instead of
 * throwing. If resolveContainedFile returns null, or the result is not an existing regular file,
 * it yields DirectoryContentsDoNotMatch. Otherwise it compares the FileDigest.digestFile output
 * with expectedHash, giving ValidationPassed or HashDoesNotMatch. Any exception becomes
 * UnableToComputeHash, and every failure is tagged with displayPath.
 */
package app.core

import java.util.concurrent.Callable

import ttp.orbu.sdk.app.domain.entity.gecko.GeckoValidationError

internal class HashValidationCallable(
    private val fileLocator: GeckoFileValidator,
    private val task: HashValidationTask
) : Callable<Any> {
    override fun call(): Any {
        return runCatching {
            // runCatching is inline, so these returns leave call directly.
            val file = fileLocator.resolveContainedFile(task.packageDir, task.relativePath)
                ?: return ValidationFailure2(
                    task.displayPath,
                    GeckoValidationError.DirectoryContentsDoNotMatch
                )

            if (!file.exists() || !file.isFile) {
                return ValidationFailure2(
                    task.displayPath,
                    GeckoValidationError.DirectoryContentsDoNotMatch
                )
            }

            val digest = FileDigest.digestFile(file)
            if (digest == task.expectedHash) {
                ValidationPassed
            } else {
                ValidationFailure2(
                    task.displayPath,
                    GeckoValidationError.HashDoesNotMatch
                )
            }
        }.getOrElse {
            ValidationFailure2(
                task.displayPath,
                GeckoValidationError.UnableToComputeHash
            )
        }
    }
}
