/*
 * Holds one file's name, MIME type, raw bytes and Base64 text.
 */
package elrilin.tripgo.factory

data class FileAttachment(
  val fileName: String,
  val mimeType: String,
  val fileContent: ByteArray,
  val base64EncodedString: String
)
