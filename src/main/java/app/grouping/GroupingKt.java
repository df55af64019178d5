/*
 * An empty final class with Kotlin multi-file facade metadata, so all its members come from its
 * superclass.
 */
package app.grouping;

import kotlin.Metadata;

@Metadata(
   mv = {1, 9, 0},
   k = 4,
   xi = 49,
   d1 = {"kotlin/collections/GroupingKt__GroupingJVMKt", "kotlin/collections/GroupingKt__GroupingKt"}
)
public final class GroupingKt extends GroupingKt__GroupingKt {
}
