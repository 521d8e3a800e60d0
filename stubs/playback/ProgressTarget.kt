// Stands in for: the media3 ExoPlayer (see app.progress.ProgressTarget).
package playback

typealias ProgressTarget = app.progress.ProgressTarget
