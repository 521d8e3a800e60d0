/*
 * Runs one of fourteen short coroutine bodies chosen by kind, each working on the two captured
 * values arg and extra. invoke builds a fresh task through create and runs invokeSuspend on it at
 * once, so the constructed instance only serves as a template. The bodies save membership, update
 * the alarm and vibration screens and the ringtone lists, import, read, write or delete files,
 * write a preference and hand JSON to the messaging side. Each body passes its incoming result to
 * a_2.D.
 */
package app.tasks

import a.a_2
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import app.alarm.ui.UiActionHandler as LoadDataLambda
import app.alarm.ui.UiActionHandler
import app.briefing.RingtoneViewModel
import app.media.UriFiles
import yj.MembershipCache
import app.session.SessionState as MessagingEvents
import app.preferences.PreferenceKeys
import app.rate.InAppReviewHelper
import app.ringtone.RingtoneRepositoryTask
import app.tones.ToneEntry
import app.tones.ToneItem
import app.vibration.VibrationItem
import com.google.android.material.button.MaterialButton
import hm.b0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import hm.f0_2
import io.pelsalor.lib.premium.data.MembershipStatus
import io.pelsalor.lib.shared.service.MessagingService
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.AlarmsFragment
import io.pelsalor.superalarm.fragment.SelectVibrationFragment
import io.pelsalor.superalarm.manager.RingtoneInfo
import io.pelsalor.superalarm.manager.RingtoneRepository
import kl.m_2
import kotlin.coroutines.Continuation
import ql.i
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/*
 * Coroutine body selected by kind; arg is the first captured value (or the
 * receiver set in create), extra the second one.
 */
class BackgroundTask : i, Function2<Any?, Any?, Any?> {
	/**
	 * Picks the body in create, invoke and invokeSuspend; create turns any value outside 0 to 12
	 * into 13.
	 */
	@JvmField val kind: Int
	/**
	 * The two-value constructor leaves this null, and create then fills it from its value argument
	 * for kinds 3, 4, 7, 11 and 12.
	 */
	@JvmField var arg: Any? = null
	@JvmField val extra: Any?

	constructor(arg: Any?, extra: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion) {
		this.kind = kind
		this.arg = arg
		this.extra = extra
	}

	/**
	 * Used by create for kinds whose first value only arrives at create time.
	 */
	constructor(extra: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion) {
		this.kind = kind
		this.extra = extra
	}

	/**
	 * Kinds 0, 1, 2, 5, 6, 8, 9 and 10 copy both captured values. Kinds 3, 4, 7, 11 and 12 take
	 * value as arg, so for kind 3 the value must be a CoroutineScope. Any other kind maps to 13.
	 */
	override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
		when (kind) {
			0, 1, 2, 5, 6, 8, 9, 10 -> return BackgroundTask(arg, extra, completion, kind)
			3, 4, 7, 11, 12 -> {
				val task = BackgroundTask(extra, completion, kind)
				task.arg = value
				return task
			}
			else -> return BackgroundTask(arg, extra, completion, 13)
		}
	}

	/**
	 * Kinds 1, 7, 8, 9 and 10 return what the body produced, such as a RingtoneInfo, a Boolean or
	 * a File. The other kinds return m_2.a whatever the body returned.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val task = create(p1, p2 as Continuation<*>) as BackgroundTask
		when (kind) {
			1, 7, 8, 9, 10 -> return task.invokeSuspend(m_2.a)
			11 -> {
				task.invokeSuspend(m_2.a)
				throw NullPointerException()
			}
			else -> {
				task.invokeSuspend(m_2.a)
				return m_2.a
			}
		}
	}

	override fun invokeSuspend(result: Any?): Any? {
		when (kind) {
			0 -> {
				a_2.D(result)
				MembershipCache.save(arg as MembershipStatus)
				// The activity that started the billing flow (the view model's activityRef).
				val activityRef = (extra as MembershipUpgradeViewModel).activityRef
				// The review request is skipped when no reference was stored or get returns null.
				if (activityRef != null) {
					val activity = activityRef.get() as Activity?
					if (activity != null) {
						InAppReviewHelper.requestReview(activity)
					}
				}
				return m_2.a
			}
			1 -> {
				val fragment = extra as AlarmsFragment
				a_2.D(result)
				val alarm = arg as Alarm?
				if (alarm != null) {
					val root: View = fragment.binding!!.upcomingGuide.root as ConstraintLayout
					root.visibility = View.VISIBLE
					val button = fragment.binding!!.upcomingGuide.confirmButton as MaterialButton
					button.text = button.context.getString(
						if (alarm.repeatDays.isEmpty())
							R.string.cancel_upcoming_alarms_guide_confirm
						else
							R.string.cancel_upcoming_alarms_guide_confirm_today
					)
					button.setOnClickListener { UiActionHandler(fragment, 5).invoke(it) }
					return button
				} else {
					val root: View = fragment.binding!!.upcomingGuide.root as ConstraintLayout
					root.visibility = View.GONE
				}
				return m_2.a
			}
			2 -> {
				a_2.D(result)
				val fragment = arg as SelectVibrationFragment
				val adapter = fragment.adapter
				val items = extra as ArrayList<*>
				// Linear search for the first item whose data equals the alarm's vibrationData.
				// index stays -1 when nothing matches, and then nothing is selected.
				adapter.submit(items)
				var index = -1
				var position = 0
				val size = items.size
				var next = 0
				while (next < size) {
					val item = items[next]
					next++
					if ((item as VibrationItem).data == fragment.alarm.vibrationData) {
						index = position
						break
					}
					position++
				}
				var found: Int? = null
				if (index >= 0) {
					found = index
				}
				if (found != null) {
					adapter.select(found)
					// Only a match past position 4 calls e0, with the position minus 4. A match at
					// 7 gives e0(3), and a match at 2 makes no call.
					if (found > 4) {
						fragment.binding!!.volumeList.e0(found - 4)
					}
				}
				return m_2.a
			}
			3 -> {
				a_2.D(result)
				val scope = arg as CoroutineScope
				val lifecycleScope = extra as LifecycleCoroutineScope
				val lifecycle = lifecycleScope.a
				// A lifecycle whose state d is INITIALIZED or later gets the lifecycle scope
				// through lifecycle.a. Otherwise the Job stored under b0_2.b in the given scope's
				// context is cancelled, if there is one.
				if (lifecycle.d.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
					lifecycle.a(lifecycleScope)
				} else {
					val scopeJob = scope.c().get(b0_2.b) as Job?
					scopeJob?.cancel(null)
				}
				return m_2.a
			}
			4 -> {
				a_2.D(result)
				val file = extra as File
				try {
					// Failures while deleting go to a_2.c, so the body still returns m_2.a.
					file.delete()
				} catch (error: Throwable) {
					a_2.c(error)
				}
				return m_2.a
			}
			5 -> {
				a_2.D(result)
				(arg as RingtoneViewModel).bundledRingtonesMutable.k(extra as ArrayList<*>)
				return m_2.a
			}
			6 -> {
				a_2.D(result)
				(arg as RingtoneViewModel).errorMutable.k(extra as List<*>)
				return m_2.a
			}
			7 -> {
				a_2.D(result)
				val entry = arg as ToneEntry
				// True only for a ToneItem whose order does not exceed extra's order. Orders 3
				// against 5 give true, 6 against 5 give false, and an entry that is not a ToneItem
				// gives false.
				return entry is ToneItem && entry.order <= (extra as ToneEntry).order
			}
			8 -> {
				// Copies the content behind uri into the custom ringtones directory and returns a
				// RingtoneInfo for the copy. It returns null if opening, naming, placing or
				// copying fails.
				val uri = extra as Uri
				val application = arg as Application
				a_2.D(result)
				val inputStream = try {
					application.contentResolver.openInputStream(uri)
				} catch (e: Exception) {
					return null
				} ?: return null
				// Display name from the content provider, else the last path segment.
				val rawFileName: String? = try {
					val cursor = application.contentResolver.query(uri, null, null, null, null)
					if (cursor == null) {
						null
					} else {
						cursor.use {
							val columnIndex = it.getColumnIndex("_display_name")
							if (columnIndex != -1 && it.moveToFirst()) it.getString(columnIndex) else null
						}
					}
				} catch (e: Exception) {
					// A null cursor yields no name, which later falls back to custom_ringtone.
					// Only a query that throws falls back to lastPathSegment.
					try {
						uri.lastPathSegment
					} catch (e2: Exception) {
						inputStream.close()
						return null
					}
				}
				val destFile: File = try {
					// File(it).name drops any directory part of the supplied name, and empty, "."
					// or ".." results fall back to custom_ringtone, which keeps the copy inside
					// customDir.
					val fileName = rawFileName?.let { File(it).name }
						?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
						?: "custom_ringtone"
					val dotIndex = fm.f_2.h0(fileName, '.', 0, 6)
					// With no dot found, the whole name becomes the base.
					val nameWithoutExtension = if (dotIndex == -1) fileName else fileName.substring(0, dotIndex)
					val extension = UriFiles.extensionOf(uri, application) ?: fm.f_2.q0(fileName, "mp3")
					val customDir = RingtoneRepository.customRingtonesDir ?: run {
						// Early exits close the stream by hand, because the use block below has
						// not yet taken it over.
						inputStream.close()
						return null
					}
					// Existing files are never overwritten. If tone.mp3 exists, the next tries are
					// tone_1.mp3, then tone_2.mp3, and so on.
					var candidate = File(customDir, nameWithoutExtension + "." + extension)
					var counter = 1
					while (candidate.exists()) {
						candidate = File(customDir, nameWithoutExtension + "_" + counter + "." + extension)
						counter++
					}
					candidate
				} catch (e: Exception) {
					inputStream.close()
					return null
				}
				try {
					// use closes both streams even when copying throws, and such a failure returns
					// null.
					inputStream.use { input ->
						FileOutputStream(destFile).use { output -> oe.u1_2.o(input, output) }
					}
					// Once the copy is written, a kind 2 RingtoneRepositoryTask is passed to
					// f0_2.r with the repository's scope.
					f0_2.r(RingtoneRepository.scope, null, RingtoneRepositoryTask(2, null, 5), 3)
					val title = vl.c_2.r0(destFile)
					return RingtoneInfo(title, destFile.absolutePath)
				} catch (e: Exception) {
					return null
				}
			}
			9 -> {
				a_2.D(result)
				val inStream = (arg as Context).contentResolver.openInputStream(extra as Uri)
				var data: Any? = null
				// When the provider gives no stream, the body returns null.
				if (inStream != null) {
					data = inStream.use { oe.u1_2.M(it) }
				}
				return data
			}
			10 -> {
				a_2.D(result)
				val outputDir = File((arg as Context).cacheDir, "support_images")
				// The folder is created on first use, and the random UUID name keeps each image
				// from replacing an earlier one.
				if (!outputDir.exists()) {
					outputDir.mkdirs()
				}
				val fileName = UUID.randomUUID().toString() + ".jpg"
				val outputFile = File(outputDir, fileName)
				vl.c_2.t0(outputFile, extra as ByteArray)
				return outputFile
			}
			11 -> {
				a_2.D(result)
				throw NullPointerException()
			}
			12 -> {
				a_2.D(result)
				val preferences = arg as m2.b_2
				preferences.d(PreferenceKeys.key, extra as String)
				return m_2.a
			}
			else -> {
				a_2.D(result)
				val service = arg as MessagingService
				val json = extra as String
				// Hands the session's userId and a UiActionHandler bound to the service and the
				// JSON text to com.bumptech.glide.c_2.C.
				com.bumptech.glide.c_2.C(MessagingEvents.userId, LoadDataLambda(service, json))
				return m_2.a
			}
		}
	}
}
