/*
 * A function object that, for id 0, sets mutableNextAlarm from newList. For any other id it
 * replaces the contents of its MutableList<Alarm> argument with newList, sorts it and returns
 * true.
 */
package io.pelsalor.superalarm.manager

import io.pelsalor.superalarm.data.Alarm

// 0: 다음 알람 갱신, 그 외: 목록을 새 목록으로 교체 후 정렬
class ListReplaceAction(
    val id: Int,
    val newList: List<Alarm>,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return when (id) {
            0 -> {
                AlarmStore.mutableNextAlarm.value = com.bumptech.glide.c_2.n(2, newList)
                Unit
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as MutableList<Alarm>
                list.clear()
                list.addAll(newList)
                list.sort()
                true
            }
        }
    }
}
