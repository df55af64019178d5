package app.kvstore

object DayStore {
    /**
     * The day (days since the epoch) the activity dialog last came up; 0 before the first time.
     */
    var lastShownDay by Store("day", "last_shown_day", 0)
}
