// Shim for the balloon library's lazily built shared values, called under obfuscated names: i the
// real balloon channel, o a main-thread scope, k the started balloon consumer.
@file:OptIn(InternalBalloonApi::class)
package app.alarm.ui

import com.skydoves.balloon.Balloon
import com.skydoves.balloon.annotations.InternalBalloonApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun Balloon.Companion.i(): Any = channel

fun Balloon.Companion.o(): Any = CoroutineScope(SupervisorJob() + Dispatchers.Main)

fun Balloon.Companion.k(): Any = initConsumerIfNeeded()
