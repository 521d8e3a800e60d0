// Stands in for: media3 AudioAttributes (content type and usage).
package media

class PlaybackAttributes(val contentType: Int, val usage: Int)
