package app.data

/** A source of values, held by app.bundle.ValueHolder. */
interface DataProvider
