/*
 * Runs a_2's w() over a byte array or a file path to get an Int; the file and safe variants return
 * 0 on any exception.
 */
package app.parse

import java.io.ByteArrayInputStream
import java.io.File
import m2.a_2

object BytesIntParser
{
    fun parseBytes(bytes: ByteArray): Int
        = a_2(ByteArrayInputStream(bytes)).w()

    fun parseFile(file: File): Int
        = try { a_2(file.absolutePath).w() } catch (_: Exception) { 0 }

    fun parseBytesSafe(bytes: ByteArray): Int
        = try { parseBytes(bytes) } catch (_: Exception) { 0 }
}
