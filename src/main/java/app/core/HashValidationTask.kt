/*
 * Carries one file hash check: package directory, relative path, expected hash and the path shown
 * on failure.
 */
package app.core

import java.io.File

internal data class HashValidationTask(
    val packageDir: File,
    val relativePath: String,
    val expectedHash: String,
    val displayPath: String
)
