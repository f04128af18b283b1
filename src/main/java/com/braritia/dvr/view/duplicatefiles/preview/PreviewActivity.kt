/*
 * Plays one media file passed in the launching intent in a VideoView with playback controls, and
 * shows its parent and name as the title. onCreate reads the parcelable extra, wires the URI,
 * MediaController and prepared listener, and starts an ad load with a fresh request holder. Back
 * presses stop playback and then ask the application's shared ad manager for an interstitial.
 * stopVideo is shared by back handling and onDestroy.
 */
package com.braritia.dvr.view.duplicatefiles.preview

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.braritia.dvr.Application
import com.braritia.dvr.R
import base.BaseActivity
import bindings.ActivityPreviewBinding
import ads.AppOpenAdManager
import base.BaseViewModel
import model.MediaFile
import ads.AdRequestHolder
import previewui.AdDismissedCallback
import previewui.AdLoadListener
import previewui.AdShownCallback
import previewui.VideoPreparedListener
import previewui.ViewerBackClickListener

class PreviewActivity : BaseActivity() {

    private lateinit var binding: ActivityPreviewBinding
    private lateinit var mediaController: MediaController
    private var adManager: AppOpenAdManager? = null

    companion object {
        private const val INITIAL_INDEX = 0
    }

    override fun getAdConfig(): BaseViewModel? = null

    override fun onAdDismissed() = Unit

    /**
     * Acts only while the view is shown and playing, so a second call after playback has stopped
     * does nothing.
     */
    private fun stopVideo() {
        val videoView = binding.videoView
        if (videoView.isVisible && videoView.isPlaying) {
            videoView.stopPlayback()
            mediaController.hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview)
        // The Application's lifecycleHandler is shared across activities and may be null, hence
        // the safe calls below.
        adManager = (applicationContext as Application).lifecycleHandler

        binding.backButton.setOnClickListener(ViewerBackClickListener(this))

        // Title and video are set only when the intent carries the extra under the key from
        // R.string.file; otherwise the layout defaults stay.
        if (intent != null && intent.hasExtra(getString(R.string.file))) {
            val file: MediaFile? = intent.getParcelableExtra(getString(R.string.file))

            file?.let {
                // For example, a parent of "DCIM" and a name of "clip.mp4" give the title
                // "DCIM/clip.mp4".
                binding.titleText.text = "${it.parent}/${it.name}"
                val videoUri: Uri? = it.uri
                val videoView : VideoView = binding.videoView
                videoView.setVideoURI(videoUri)
                // The controller is created only in this branch, where a file was found.
                mediaController = MediaController(this)
                videoView.setMediaController(mediaController)
                videoView.setOnPreparedListener(VideoPreparedListener(videoView, this))
            }
        }

        // Enabled from the start and bound to this activity's lifecycle, this callback takes over
        // back presses, so the default finish does not run.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {

                override fun handleOnBackPressed() {
                    // Playback stops before the interstitial request, so the video is not left
                    // running behind the ad.
                    stopVideo()
                    adManager?.showInterstitial(
                        activity = this@PreviewActivity,
                        showAdTag = "InterstitialAd-P4",
                        onShown = AdShownCallback(this@PreviewActivity),
                        onDismissed = AdDismissedCallback(this@PreviewActivity)
                    )
                }
            }
        )

        val preloadHolder = AdRequestHolder(this)
        // The same holder is passed both as the request context and to the load listener.
        adManager?.loadAd(
            context = preloadHolder,
            listener = AdLoadListener(this, preloadHolder),
            callback = {}
        )
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, while the view still exists.
        stopVideo()
        super.onDestroy()
    }
}
