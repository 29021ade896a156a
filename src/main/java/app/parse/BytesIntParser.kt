/*
 * Reads the EXIF rotation in degrees from a byte array or a file path; the file and safe variants return
 * 0 on any exception.
 */
package app.parse

import java.io.ByteArrayInputStream
import java.io.File
import androidx.exifinterface.media.ExifInterface

object BytesIntParser
{
    fun parseBytes(bytes: ByteArray): Int
        = ExifInterface(ByteArrayInputStream(bytes)).rotationDegrees

    fun parseFile(file: File): Int
        = try { ExifInterface(file.absolutePath).rotationDegrees } catch (_: Exception) { 0 }

    fun parseBytesSafe(bytes: ByteArray): Int
        = try { parseBytes(bytes) } catch (_: Exception) { 0 }
}
