/*
 * Holds a color as red, green and blue integers, each zero until set.
 */
package elrilin.tripgo.data.locations.bikepods

class ServiceColorEntity {
  var red: Int = 0
  var green: Int = 0
  var blue: Int = 0
}
