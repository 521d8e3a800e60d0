/*
 * Handles the update of this app's own package by re-running scheduling, checking for an automatic
 * backup, refreshing all widgets and logging the action.
 */
package io.pelsalor.superalarm.service

import manager.AppState

import core.BackupManager
import core.Rescheduler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import widget.WidgetUpdater

class AppUpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other delivered action is ignored.
        if (intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            Rescheduler.reschedule(context)
            BackupManager.checkAndPerformAutoBackup(context)

            WidgetUpdater.updateAll(context)
            AppState.log(intent.action.toString())
        }
    }
}
