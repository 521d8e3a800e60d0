/*
 * Tells DiffUtil which rows of a list are the same entry and whether their contents changed, for
 * many row classes through one callback. The kind fixed at construction picks the class both items
 * are cast to, so a list holding any other class throws ClassCastException. areItemsTheSame
 * matches rows by view type and then by the wrapped entity's id or key, while areContentsTheSame
 * uses each class's equals. DiffUtil asks about contents only for pairs already judged the same
 * item, so an equal id with changed fields gives a rebind in place rather than a remove and
 * insert.
 */
package app.mission.barcode

import alarms.AlarmItem
import alarms.AlarmListItem
import alarms.MissionAlarmItem
import alarms.SettingItem
import androidx.recyclerview.widget.DiffUtil
import app.chat.ChatItem
import app.chat.MessageItem
import io.pelsalor.superalarm.data.AppBanner
import options.ListItem

/**
 * Kinds 0 to 10 name specific classes; every other value falls to MissionAlarmItem.
 */
class DiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {

  override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
    0 -> (oldItem as BarcodeListItem) == (newItem as BarcodeListItem)
    1 -> oldItem as DetectableObjectItem == newItem as DetectableObjectItem
    2 -> oldItem as SentenceItem == newItem as SentenceItem
    3 -> {
      oldItem as SentenceListItem
      newItem as SentenceListItem
      // Header rows are always rebound
      if (oldItem.viewType == 1) false else oldItem == newItem
    }
    4 -> oldItem as MessageItem == newItem as MessageItem
    5 -> oldItem as ChatItem == newItem as ChatItem
    6 -> oldItem as ListItem == newItem as ListItem
    7 -> oldItem as AlarmListItem == newItem as AlarmListItem
    8 -> oldItem as AppBanner == newItem as AppBanner
    9 -> oldItem as AlarmItem == newItem as AlarmItem
    10 -> oldItem as SettingItem == newItem as SettingItem
    else -> oldItem as MissionAlarmItem == newItem as MissionAlarmItem
  }

  override fun areItemsTheSame(oldItem: Any, newItem: Any) = when (kind) {
    0 -> {
      oldItem as BarcodeListItem
      newItem as BarcodeListItem
      // Rows of different view type never match. viewType 2 rows match on barcode id, where two
      // null barcodes also count as equal, so old and new rows with id "a" match even if other
      // barcode fields changed. Any two rows of any other view type match.
      when {
        oldItem.viewType != newItem.viewType -> {
          false
        }

        oldItem.viewType == 2 -> {
          oldItem.barcode?.id == newItem.barcode?.id
        }

        else -> {
          true
        }
      }
    }

    1 -> {
      oldItem as DetectableObjectItem
      newItem as DetectableObjectItem
      when {
        oldItem.viewType != newItem.viewType -> {
          false
        }

        oldItem.viewType == 2 -> {
          oldItem.detectableObject?.id == newItem.detectableObject?.id
        }

        else -> {
          true
        }
      }
    }

    2 -> {
      oldItem as SentenceItem
      newItem as SentenceItem
      when {
        oldItem.viewType != newItem.viewType -> {
          false
        }

        oldItem.viewType == 2 -> {
          oldItem.sentence?.id == newItem.sentence?.id
        }

        else -> {
          true
        }
      }
    }

    3 -> {
      oldItem as SentenceListItem
      newItem as SentenceListItem
      when {
        oldItem.viewType != newItem.viewType -> {
          false
        }

        oldItem.viewType == 2 -> {
          oldItem.sentence?.id == newItem.sentence?.id
        }

        else -> {
          true
        }
      }
    }

    4 -> {
      oldItem as MessageItem
      newItem as MessageItem
      when {
        oldItem.viewType != newItem.viewType -> {
          false
        }

        // The roles flip here: viewType 21 rows always match, while all other message rows match
        // on message key.
        oldItem.viewType == 21 -> {
          true
        }

        else -> {
          oldItem.message?.key == newItem.message?.key
        }
      }
    }

    5 -> {
      oldItem as ChatItem
      newItem as ChatItem
      oldItem.chat.key == newItem.chat.key
    }

    6 -> {
      oldItem as ListItem
      newItem as ListItem
      // An option row is the same row when its id is.
      oldItem.id == newItem.id
    }

    7 -> {
      oldItem as AlarmListItem
      newItem as AlarmListItem
      // Two rows without an alarm count as the same item.
      oldItem.alarm?.id == newItem.alarm?.id
    }

    8 -> {
      oldItem as AppBanner
      newItem as AppBanner
      oldItem.id == newItem.id
    }

    9 -> {
      oldItem as AlarmItem
      newItem as AlarmItem
      oldItem.alarm.id == newItem.alarm.id
    }

    10 -> {
      oldItem as SettingItem
      newItem as SettingItem
      oldItem.alarm.id == newItem.alarm.id
    }

    else -> {
      oldItem as MissionAlarmItem
      newItem as MissionAlarmItem
      when {
        oldItem.viewType != newItem.viewType -> {
          false
        }

        oldItem.viewType == 2 -> {
          oldItem.mission?.id == newItem.mission?.id
        }

        else -> {
          true
        }
      }
    }
  }

}
