// Stands in for: media3 CueGroup (the subtitles shown; always empty here).
package captions

class Cues(val cues: List<Any>)
