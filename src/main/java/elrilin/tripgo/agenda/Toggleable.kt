/*
 * Implemented by types exposing a readable and writable checked flag.
 */
package elrilin.tripgo.agenda

interface Toggleable {
  var isChecked: Boolean
}
