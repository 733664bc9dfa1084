/*
 * Value holder for a root File and an ordered list of segment Files.
 */
package app.core

import java.io.File

internal data class FilePathComponents(@JvmField val root: File, @JvmField val segments: List<File>)
