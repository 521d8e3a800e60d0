/*
 * Receives broadcasts for many owners, with kind choosing how target is cast and what runs. Kinds
 * 0 and 1 refresh a clock screen on TIME_TICK. Kind 2 turns the active network into a number and
 * reports it to an observer. Kinds 3, 4 and 6 forward the broadcast, and kind 5 routes measurement
 * actions to scheduled work. Kind 7 fans the broadcast out to every stored receiver whose filter
 * matches, kind 8 records unlock and screen-off, and kind 9 turns the extras into tracked event
 * properties. The remaining kind waits for a connected network after register(), starts a sync,
 * then unregisters itself and clears target.
 */
package app.alarm.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import android.util.Log
import com.google.android.gms.internal.measurement.zzqr
import com.google.firebase.iid.FirebaseInstanceId
import io.pelsalor.superalarm.fragment.AlarmFragment
import io.pelsalor.superalarm.fragment.AlarmSnoozeFragment
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Objects
import java.util.WeakHashMap

// One receiver class serving several owners; kind selects how a broadcast is handled.
class ReceiverDispatcher(
    var target: Any?,
    val kind: Int
) : BroadcastReceiver() {
    /**
     * Fixes kind 5, the measurement-action branch.
     */
    constructor(
        measurementService: lb.o1_2
    ) : this(measurementService, 5)

    /**
     * Starts with a null target and kind 10, which reaches the else branch; that branch does
     * nothing while target stays null.
     */
    constructor() : this(null, 10)


    /**
     * The cast requires target to be set to the same type the else branch uses, since the receiver
     * is registered on that object's context.
     */
    fun register() {
        FirebaseInstanceId.j
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseInstanceId", 3)) {
            Log.d("FirebaseInstanceId", "Connectivity change received registered")
        }
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        val context = (target as hg.v_2).a()
        context.registerReceiver(this, intentFilter)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> if ("android.intent.action.TIME_TICK" == intent?.action) {
                (target as AlarmFragment).refreshTime()
            }
            1 -> if ("android.intent.action.TIME_TICK" == intent?.action) {
                (target as AlarmSnoozeFragment).refreshTime()
            }
            2 -> {
                val observer = target as f3.m_2?
                // 0 stays when the connection state cannot be read
                var networkType = 0
                // context must be non-null here because of the !! assertion.
                val connectivityManager = context!!.getSystemService("connectivity") as ConnectivityManager?
                if (connectivityManager != null) {
                    // The labeled run lets a SecurityException leave networkType at 0 without
                    // returning from onReceive.
                    run detect@{
                        val activeNetworkInfo = try {
                            connectivityManager.activeNetworkInfo
                        } catch (e: SecurityException) {
                            return@detect
                        }
                        // No active network, or one that is not connected, reports 1; only types
                        // 0, 4 and 5 look at the subtype, unlisted types give 8 and unlisted
                        // subtypes give 6.
                        networkType = if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                            when (activeNetworkInfo.type) {
                                0, 4, 5 -> when (activeNetworkInfo.subtype) {
                                    1, 2 -> 3
                                    3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                    13 -> 5
                                    18 -> 2
                                    20 -> if (f3.w_2.a >= 29) 9 else 0
                                    else -> 6
                                }
                                1 -> 2
                                6 -> 5
                                9 -> 7
                                else -> 8
                            }
                        } else {
                            1
                        }
                    }
                }
                // The telephony path runs only when f3.w_2.a is at least 31 and the computed value
                // is 5; for example, type 0 with subtype 13 on such a value takes it, and
                // everything else is reported directly.
                if (f3.w_2.a < 31 || networkType != 5) {
                    f3.m_2.a(observer, networkType)
                } else {
                    try {
                        val telephonyManager = context.getSystemService("phone") as TelephonyManager
                        val callback = f3.l_2(observer)
                        // The callback is registered and removed at once; if either call throws a
                        // RuntimeException, 5 is reported instead.
                        telephonyManager.registerTelephonyCallback(context.mainExecutor, callback)
                        telephonyManager.unregisterTelephonyCallback(callback)
                    } catch (e: RuntimeException) {
                        f3.m_2.a(observer, 5)
                    }
                }
            }
            3 -> (target as h.w_2).o()
            // The sticky intent replayed at registration is ignored, so only later broadcasts are
            // forwarded.
            4 -> if (!isInitialStickyBroadcast) {
                val receiver = target as l3.e_2
                receiver.a(l3.b_2.b(context, intent, receiver.i, receiver.h))
            }
            5 -> {
                val measurementService = target as lb.o1_2
                // A null intent, a null action and an unknown action are each logged and dropped.
                if (intent == null) {
                    val logger = measurementService.Z
                    lb.o1_2.k(logger)
                    logger.k0.a("App receiver called with null intent")
                } else {
                    val action = intent.action
                    if (action == null) {
                        val logger = measurementService.Z
                        lb.o1_2.k(logger)
                        logger.k0.a("App receiver called with null action")
                    } else {
                        when (action) {
                            "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> {
                                // Each known action schedules work only when its flag check
                                // passes; otherwise it is ignored without logging.
                                if (measurementService.X.H(null, lb.g0_2.R0)) {
                                    val logger = measurementService.Z
                                    lb.o1_2.k(logger)
                                    logger.p0.a("[sgtm] App Receiver notified batches are available")
                                    val scheduler = measurementService.k0
                                    lb.o1_2.k(scheduler)
                                    scheduler.E(ze.l_2(this, 1))
                                }
                            }
                            "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> {
                                zzqr.zzb()
                                if (measurementService.X.H(null, lb.g0_2.W0)) {
                                    val logger = measurementService.Z
                                    lb.o1_2.k(logger)
                                    logger.p0.a("App receiver notified triggers are available")
                                    val scheduler = measurementService.k0
                                    lb.o1_2.k(scheduler)
                                    scheduler.E(ac.k_2(measurementService, 28))
                                }
                            }
                            else -> {
                                val logger = measurementService.Z
                                lb.o1_2.k(logger)
                                logger.k0.a("App receiver called with unknown action")
                            }
                        }
                    }
                }
            }
            6 -> if (intent != null) {
                (target as s6.c_2).g(intent)
            }
            7 -> {
                val manager = target as nc.a_2
                // Matching receivers are collected before any is called, so onReceive runs after
                // the map has been iterated, still under the manager's lock.
                synchronized(manager) {
                    val arrayList = ArrayList<BroadcastReceiver>()
                    for (entry in (manager.d as WeakHashMap<*, *>).entries) {
                        // The intent is asserted non-null, so a null intent throws here.
                        if ((entry.value as IntentFilter).hasAction(intent!!.action)) {
                            arrayList.add(entry.key as BroadcastReceiver)
                        }
                    }
                    var i = 0
                    val size = arrayList.size
                    while (i < size) {
                        arrayList[i].onReceive(context, intent)
                        i++
                    }
                }
            }
            8 -> {
                val monitor = target as s9.m0_2
                // USER_PRESENT sets the flag and SCREEN_OFF clears it; any other action leaves it
                // unchanged.
                if (Objects.equals(intent!!.action, "android.intent.action.USER_PRESENT")) {
                    monitor.e = true
                } else if ("android.intent.action.SCREEN_OFF" == intent.action) {
                    monitor.e = false
                }
            }
            9 -> {
                val properties = JSONObject()
                val bundleExtra = intent!!.getBundleExtra("event_args")
                if (bundleExtra != null) {
                    // A key whose value fails to go into the JSON object is logged and skipped,
                    // and the other keys are still added.
                    for (key in bundleExtra.keySet()) {
                        try {
                            properties.put(key, bundleExtra[key])
                        } catch (e: JSONException) {
                            com.bumptech.glide.d_2.P(
                                "MixpanelAPI.AL",
                                "failed to add key \"$key\" to properties for tracking bolts event",
                                e
                            )
                        }
                    }
                }
                val mixpanel = target as vh.n_2
                // The name is prefixed with "$"; a missing extra yields "$null" through string
                // templating.
                val eventName = "$" + intent.getStringExtra("event_name")
                if (!mixpanel.b()) {
                    mixpanel.e(eventName, properties, false)
                }
            }
            else -> {
                // A null target, from the no-arg constructor or after an earlier sync, makes this
                // branch a no-op.
                val instanceIdInternal = target as hg.v_2?
                if (instanceIdInternal != null) {
                    val connectivityManager =
                        instanceIdInternal.a().getSystemService("connectivity") as ConnectivityManager?
                    val activeNetworkInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo
                    // A broadcast while disconnected leaves the receiver registered, so it keeps
                    // waiting for the next change.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        if (Log.isLoggable("FirebaseInstanceId", 3)) {
                            Log.d("FirebaseInstanceId", "Connectivity changed. Starting background sync.")
                        }
                        val instanceIdInternal2 = target as hg.v_2
                        val firebaseInstanceId = instanceIdInternal2.e as FirebaseInstanceId
                        FirebaseInstanceId.d(instanceIdInternal2, 0L)
                        (target as hg.v_2).a().unregisterReceiver(this)
                        // Clearing target after unregistering means any later delivery hits the
                        // null check, so each registration starts at most one sync.
                        target = null
                    }
                }
            }
        }
    }
}
