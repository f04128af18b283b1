/*
 * Runs as a WorkManager coroutine worker that scans for duplicate videos and posts a notification,
 * but only while the "notification" preference is on. Both storage permissions are checked first,
 * and if either is missing a generic notification is posted instead. When duplicates are found,
 * the notification reports their count and reclaimable size from DuplicateVideoScanner. An empty
 * result, or any exception, falls back to the generic notification. Only the preference-off path
 * returns failure, after cancelling the tagged work.
 */
package com.braritia.dvr.aide.workers

import android.content.Context
import android.content.pm.PackageManager
import android.text.format.Formatter

import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.braritia.dvr.R

import notification.NotificationHelper

import scanner.DuplicateVideoScanner

class PeriodicWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {



    override suspend fun doWork(): Result {
        val applicationContext: Context = applicationContext
        // Preferences are read from a private file named by the app_name string, and a missing
        // "notification" key counts as off.
        val sharedPreference = applicationContext.getSharedPreferences(
            applicationContext.getString(R.string.app_name),
            Context.MODE_PRIVATE
        )

        // With notifications off, the work tagged "PeriodicWorker" is cancelled so it stops
        // repeating, and this run reports failure.
        val isNotification = sharedPreference.getBoolean("notification", false)
        if(!isNotification) {
            WorkManager.getInstance(applicationContext).cancelAllWorkByTag("PeriodicWorker")
            return Result.failure()
        }
        try {
            val resultRead = ContextCompat.checkSelfPermission(
                applicationContext,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            )
            val resultWrite = ContextCompat.checkSelfPermission(
                applicationContext,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

            // If either storage permission is missing, the generic notification is shown and the
            // run still reports success.
            if (resultRead != PackageManager.PERMISSION_GRANTED || resultWrite!= PackageManager.PERMISSION_GRANTED) {
                NotificationHelper.showNotification(
                    applicationContext,
                    applicationContext.getString(R.string.notification_title),
                    applicationContext.getString(R.string.notification_text)
                )
                return Result.success()
            }
            val duplicateVideoScanner = DuplicateVideoScanner(applicationContext)
            val duplicateVideos = duplicateVideoScanner.duplicates
            // The duplicates holder is taken before scan() and its value is read after scan()
            // returns. If that value is still null, no notification is posted at all.
            duplicateVideoScanner.scan()
            val videos = duplicateVideos.value
            if(videos != null) {
                if(videos.isNotEmpty()) {
                    val count = duplicateVideoScanner.duplicateCount()
                    val saveSize = duplicateVideoScanner.reclaimableSize()
                    // For a count of 3, the title is "3 " followed by the duplicate_videos_found
                    // string.
                    val title = count.toString() + " " + applicationContext.getString(R.string.duplicate_videos_found)
                    // reclaimableSize() gives a byte count that Formatter.formatFileSize turns
                    // into a readable size for the scan_n_save text.
                    val save = applicationContext.getString(R.string.scan_n_save,Formatter.formatFileSize(applicationContext, saveSize))
                    NotificationHelper.showNotification(applicationContext, title, save)
                } else {
                    NotificationHelper.showNotification(
                        applicationContext,
                        applicationContext.getString(R.string.notification_title),
                        applicationContext.getString(R.string.notification_text)
                    )
                }
            }
        } catch (ignored: Exception) {
            // Any exception from the permission checks or the scan shows the generic notification
            // and does not fail the work.
            NotificationHelper.showNotification(
                applicationContext,
                applicationContext.getString(R.string.notification_title),
                applicationContext.getString(R.string.notification_text)
            )
        }

        return Result.success()
    }


}
