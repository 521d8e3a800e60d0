/*
 * One suspend function object runs one of eleven bodies, chosen by an integer kind fixed at
 * construction. Each body reads its inputs from three untyped slots and casts them to the types it
 * expects. The invoke receiver is used only by the bodies that need a coroutine scope or a flow
 * collector. The bodies handle a billing result, write a JPEG, process a URI, read and update a
 * data store, upload an image, turn a produced channel into emissions, register a measurement
 * source, check status, bind the sessions lifecycle service and claim a referral reward. Every
 * body returns Unit except the update, which returns its acknowledgement's value.
 */
package app.tasks

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Messenger
import android.os.Process
import android.util.Log
import android.view.InputEvent
import billing.BillingError
import checks.StatusChecker
import checks.StatusRequest
import com.android.billingclient.api.BillingResult
import com.google.firebase.sessions.SessionLifecycleService
import images.ImageSaveCallback
import images.ImageSavedTask
import io.pelsalor.lib.sc.fragment.ChatFragment
import io.pelsalor.superalarm.activity.ReferralEventWebViewActivity
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicInteger
import jobs.SharedJobLambda
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.onClosed
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import media.UriProcessTask
import media.UriProcessor
import referral.bridge.ReferralWebBridge
import status.StatusHolder
import upload.ImageUploader

/**
 * Several suspend lambda bodies in one class; [kind] selects the body that runs.
 */
class SuspendTaskLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : suspend (Any?) -> Any? {

    /**
     * Kind 3 keeps the store in the third slot, which is where collectData reads it.
     */
    constructor(dataStore: i2.g0_2) : this(3, null, null, dataStore)

    /**
     * Kind 4 puts the store in second and the transform in third, matching the casts in
     * updateData.
     */
    constructor(dataStore: i2.g0_2, transform: suspend (Any?) -> Any?) : this(4, null, dataStore, transform)

    /**
     * The kind comes last here, unlike in the primary constructor.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, first, second, third)

    /**
     * Leaves first null, so it fits kinds whose bodies read only second and third, such as 2, 5, 6
     * and 8.
     */
    constructor(second: Any?, third: Any?, kind: Int) : this(kind, null, second, third)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> handleBillingResult()
        1 -> saveBitmap()
        2 -> processUri(receiver as CoroutineScope)
        3 -> collectData(receiver as FlowCollector<Any?>)
        4 -> updateData(receiver as CoroutineScope)
        5 -> uploadImage()
        6 -> produceAndEmit(receiver as CoroutineScope)
        7 -> registerSource()
        8 -> checkStatus()
        9 -> startSessions()
        else -> claimReward()
    }

    /**
     * Response code 0 counts as success, and the purchases from third go to the manager, with null
     * replaced by an empty list. Any other code is wrapped with its debug message in a
     * BillingError and passed to billingErrors.l.
     */
    private suspend fun handleBillingResult(): Any? {
        val manager = second as BillingManager
        val billingResult = first as BillingResult
        if (billingResult.responseCode == 0) {
            val purchases = third as List<*>?
            BillingManager.handlePurchases(manager, purchases ?: emptyList<Any>())
        } else {
            manager.billingErrors.l(BillingError(billingResult.responseCode, billingResult.debugMessage))
        }
        return Unit
    }

    private suspend fun saveBitmap(): Any? {
        val file = first as File
        try {
            // Missing parent directories are created first, and the bitmap is then written as a
            // JPEG at quality 80.
            val parentFile = file.parentFile
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }
            FileOutputStream(file).use { stream ->
                (second as Bitmap).compress(Bitmap.CompressFormat.JPEG, 80, stream)
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so the callback below runs whether or not the
            // file was written.
            e.printStackTrace()
        }
        // The ImageSavedTask runs on the main dispatcher with the nullable callback from third.
        withContext(Dispatchers.Main, ImageSavedTask(third as ImageSaveCallback?, null, 0))
        return Unit
    }

    private suspend fun processUri(scope: CoroutineScope): Any? {
        val processor = second as UriProcessor
        UriProcessor.process(processor, UriProcessTask(scope, third as Uri?, processor, null))
        return Unit
    }

    private suspend fun collectData(collector: FlowCollector<Any?>): Any? {
        val dataStore = third as i2.g0_2
        // The start state is computed on the store's own coroutine context. A d_2 state emits its
        // value, an s0 state rethrows its stored throwable, and q0_2 ends the flow without
        // emitting.
        val startState = withContext(dataStore.c.coroutineContext, i2.n_2(dataStore, null, 2))
        when (startState) {
            is i2.d_2 -> collector.emit(startState.b)
            is i2.b1_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is i2.s0 -> throw startState.b
            is i2.q0_2 -> return Unit
        }
        // Follows the later states of the in-memory cache after the start state.
        val started = km.i(0, i2.n_2(dataStore, null, 0), dataStore.h.a)
        val limited = kf.j_2(2, started, i2.o_2(2, null, 0))
        val remaining = km.i(1, limited, SecondaryTaskLambda(startState, null, 7))
        val mapped = i2.s_2(remaining, 0)
        val states = km.g_2(mapped, i2.p_2(dataStore, null))
        // Suspends until the chained flow completes, forwarding each of its values to the
        // receiver.
        collector.emitAll(states)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun updateData(scope: CoroutineScope): Any? {
        val dataStore = second as i2.g0_2
        val ack = CompletableDeferred<Any?>()
        // The message carries the transform, an acknowledgement deferred, dataStore.h.H() and the
        // caller's coroutine context.
        val update = i2.r0_2(third as suspend (Any?) -> Any?, ack, dataStore.h.H(), scope.coroutineContext)
        val actor = dataStore.l
        val sendResult = (actor.d as SendChannel<Any?>).trySend(update)
        // trySend never suspends. A closed channel rethrows its close cause or a
        // ClosedSendChannelException, and check fails for any other unsuccessful send.
        sendResult.onClosed { throw it ?: ClosedSendChannelException("Channel was closed normally") }
        check(sendResult.isSuccess)
        // Only the sender that moves the counter from 0 launches SharedJobLambda on the actor's
        // scope. Senders that find a positive count launch nothing.
        if (((actor.e as na.h_2).b as AtomicInteger).getAndIncrement() == 0) {
            (actor.b as CoroutineScope).launch(block = SharedJobLambda(actor, null, 6))
        }
        // Suspends until the acknowledgement is completed and returns its value, or throws if it
        // completes exceptionally.
        return ack.await()
    }

    private suspend fun uploadImage(): Any? {
        val fragment = second as ChatFragment
        val uri = third as Uri?
        runCatching {
            ImageUploader.uploadImage(fragment.Y(), fragment.chatSession, uri)
        }.onFailure {
            si.a_2.a("Failed to upload image: " + it.message)
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun produceAndEmit(scope: CoroutineScope): Any? {
        val collector = second as FlowCollector<Any?>
        val channelFlow = third as lm.f_2
        // An optional channel (-3) is produced with the buffered capacity (-2).
        val capacity = if (channelFlow.b == -3) -2 else channelFlow.b
        // channelFlow.c is passed as the overflow policy for the new channel.
        val channel = Channel<Any?>(capacity, channelFlow.c)
        val producer = jm.n_2(scope.newCoroutineContext(channelFlow.a), channel)
        // ATOMIC start runs the producer block even if the scope is cancelled before it begins.
        producer.P(CoroutineStart.ATOMIC, producer, lm.e_2(channelFlow, null, 0))
        // Emits each element the producer sends until the channel is closed.
        collector.emitAll(producer)
        return Unit
    }

    private suspend fun registerSource(): Any? {
        val measurementManager = (first as n5.a_2).a
        // The URI and input event from the slots may both be null.
        measurementManager.e(second as Uri?, third as InputEvent?)
        return Unit
    }

    private suspend fun checkStatus(): Any? {
        val checker = second as StatusChecker
        val request = third as StatusRequest?
        val result = runCatching {
            // The check runs on the IO dispatcher. A successful result, which may be null, goes to
            // StatusHolder, and any thrown exception records false.
            withContext(Dispatchers.IO, SharedJobLambda(checker, request, null, 15)) as Boolean?
        }
        result.onSuccess { StatusHolder.current.update(it) }
        result.onFailure { StatusHolder.current.update(false) }
        return Unit
    }

    private suspend fun startSessions(): Any? {
        val sessions = first as qg.p_2
        val settings = sessions.b
        val subscribers = rg.c_2.a.b().values
        // Returns early when no subscriber's a.c() reports true.
        if (subscribers.none { (it as le.i).a.c() }) {
            Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
            return Unit
        }
        settings.b()
        // settings.a.b() takes precedence over settings.b.a(), and when both are null the SDK
        // counts as enabled.
        val enabled = settings.a.b() ?: settings.b.a() ?: true
        if (!enabled) {
            Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
        } else {
            val backgroundDispatcher = second as CoroutineContext
            val client = hg.t_2(backgroundDispatcher)
            val binder = third as qg.w0_2
            val messenger = Messenger(b3.a_2(backgroundDispatcher))
            val connection = client.e as hd.i
            val appContext = binder.a
            val intent = Intent(appContext, SessionLifecycleService::class.java)
            Log.d("LifecycleServiceBinder", "Binding service to application.")
            // The action carries this process id as a string, and the messenger is attached as the
            // callback extra.
            intent.action = Process.myPid().toString()
            intent.putExtra("ClientCallbackMessenger", messenger)
            intent.setPackage(appContext.packageName)
            // A SecurityException is treated the same as bindService returning false.
            val bound = try {
                appContext.bindService(intent, connection, 65)
            } catch (e: SecurityException) {
                Log.w("LifecycleServiceBinder", "Failed to bind session lifecycle service to application.", e)
                false
            }
            if (!bound) {
                // After a failed bind the connection is still unbound, and an
                // IllegalArgumentException from that is only logged.
                try {
                    appContext.unbindService(connection)
                } catch (e: IllegalArgumentException) {
                    Log.w("LifecycleServiceBinder", "Session lifecycle service binding failed.", e)
                }
                Log.i("LifecycleServiceBinder", "Session lifecycle service binding failed.")
            }
            qg.x0_2.c = client
            // If the pending flag b is set, it is cleared and client.U(1) is called once with the
            // newly stored client.
            if (qg.x0_2.b) {
                qg.x0_2.b = false
                client.U(1)
            }
            val firebaseApp = sessions.a
            val listener = qg.l_2(1)
            firebaseApp.b()
            // The listener is added only after firebaseApp.b() has been called.
            firebaseApp.j.add(listener)
        }
        return Unit
    }

    private suspend fun claimReward(): Any? {
        val callbackId = third as String
        val bridge = second as ReferralWebBridge
        val activity = first as ReferralEventWebViewActivity
        try {
            val details = hashMapOf("campaignId" to activity.campaignId)
            val functions = activity.functions
            val options = uf.m_2()
            options.a = uf.m_2.b
            val executor = functions.a
            // The callable "referralGamesGetReward" runs with the campaign id, after the uf.d_2
            // step, on the functions executor.
            val task = uf.e_2.i.task
                .continueWithTask(executor, uf.d_2(functions, options))
                .continueWithTask(executor, u.u0_2(functions, "referralGamesGetReward", details, options))
            val resultData = (task.await() as uf.o_2).a
            // A result that is not a map becomes an empty map before it is converted and sent as
            // JSON under callbackId.
            val resultMap = resultData as? Map<*, *>
            ReferralWebBridge.sendJsonResponse(
                bridge,
                callbackId,
                activity.resultConverter.n(resultMap ?: emptyMap<Any, Any>()).a()
            )
        } catch (e: Exception) {
            // Any failure sends the exception message, or "Get reward failed" when that message is
            // null.
            ReferralWebBridge.sendStringResponse(bridge, callbackId, e.message ?: "Get reward failed")
        }
        return Unit
    }
}
