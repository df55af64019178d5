package app.grouping;

/**
 * The part class that the GroupingKt facade extends; the facade carries no functions of its own.
 */
class GroupingKt__GroupingKt {
}
