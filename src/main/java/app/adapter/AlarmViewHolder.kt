package app.adapter

/** An alarm row of the list. */
typealias AlarmViewHolder = alarm.countdown.CountdownPresenter
