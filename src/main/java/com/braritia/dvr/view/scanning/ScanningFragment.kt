/*
 * Shows a scanning screen that starts a scan of the navigation argument's type through
 * ScanningViewModel and mirrors the view model's image and video counts into two text views. When
 * the view model reports duplicates, the fragment moves to the duplicate files screen. Both the
 * back button and system back clear the scan progress before popping the back stack. A native ad
 * is requested one second after the view is created, and only when the host is MainActivity.
 */
package com.braritia.dvr.view.scanning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import base.ScanningFragmentArgs
import com.braritia.dvr.R
import com.braritia.dvr.view.main.MainActivity
import com.braritia.dvr.viewmodel.scanning.ScanningViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import base.BaseViewModel
import bindings.FragmentScanningBinding

@Keep
class ScanningFragment : BaseFragment() {

    private val viewModel: ScanningViewModel by viewModels()
    private val args: ScanningFragmentArgs by navArgs()
    lateinit var binding: FragmentScanningBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The binding outlives the view, so a view recreated from the back stack reuses the same
        // inflated layout instead of inflating again.
        if (!::binding.isInitialized) {
            binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_scanning,
                container,
                false
            )
            binding.invalidateAll()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadNativeAd()
        callBackKeyHandling {
            onBackPressed()
        }

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        // Observe scanning counts
        viewModel.imageCount.observe(viewLifecycleOwner) { count ->
            count?.let {
                binding.imageCountText.text = it.toString()
            }
        }

        viewModel.videoCount.observe(viewLifecycleOwner) { count ->
            count?.let {
                binding.videoCountText.text = it.toString()
            }
        }

        // Observe scan completion
        viewModel.duplicatesFound.observe(viewLifecycleOwner) { hasDuplicates ->
            hasDuplicates?.let {
                // Only true navigates, so false or null leaves the user on this screen.
                if (it) {
                    // Navigate to duplicate files screen
                    findNavController().navigate(
                        ActionOnlyNavDirections(R.id.action_dest_scanning_to_dest_duplicate_files)
                    )
                }
            }
        }

        // Start scanning
        val type = args.type
        // The scan runs on the IO dispatcher in the view model's scope, so destroying the view
        // does not cancel it. A new scan starts each time onViewCreated runs.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.runScan(type)
        }
    }

    private fun loadNativeAd() {
        val activity = this@ScanningFragment.activity
        if (activity !is MainActivity) return

        // The ad request uses the view lifecycle scope, so it is dropped if the view is destroyed
        // during the one-second delay.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000) // Wait 1 second before loading ads
            activity.adManager?.showNativeAd(
                1,
                binding.adUnifiedContainer,
                {},
                {}
            )
        }
    }

    private fun onBackPressed() {
        viewModel.scanProgress.reset()
        findNavController().popBackStack()
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }
}
