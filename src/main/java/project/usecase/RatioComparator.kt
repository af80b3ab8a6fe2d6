package project.usecase

import app.editor.model.ProjectSettings.AspectRatio

/**
 * Orders (ratio, count) pairs by count, highest first; on equal counts the ratio that comes first
 * in the resolver's supported list wins.
 */
class RatioComparator(
    private val resolver: AspectRatioResolver
) : Comparator<Pair<AspectRatio, Int>> {
    override fun compare(o1: Pair<AspectRatio, Int>, o2: Pair<AspectRatio, Int>): Int {
        if (o1.second != o2.second) return o2.second.compareTo(o1.second)
        val order = AspectRatioResolver.supportedAspectRatios
        return order.indexOf(o1.first).compareTo(order.indexOf(o2.first))
    }
}
