package app.mission.ui

/** An activity drawn edge to edge, whose mission screens pad themselves by the system bars. */
interface EdgeToEdgeHost
