/*
 * Shows a back-camera preview with the torch on, a zoom control and an optional native ad.
 * initViews defers camera setup by 500 through LightActions.postAfterDelay, wires the zoom view to
 * the camera and decides whether to load the ad. bindCameraProvider then waits for the
 * ProcessCameraProvider future on the main executor and hands it to bindCameraUseCases, which
 * binds the preview, sets the zoom range and start zoom, and turns the torch on. The camera field
 * is usable only after that binding, and leaving through back posts offFlashAction on the EventBus
 * before finishing.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import adcallback.NativeAdCallback
import com.ads.sapp.admob.AdmobManager
import utils.Analytics
import app.base.BaseActivity
import app.lifecycle.EventBus
import app.lifecycle.LightActions
import app.widget.OnZoomChangeListener
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.ConstantIdAds
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.IsNetWork
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads.RemoteConfig
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.databinding.ActivityCameraBinding
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.common.util.concurrent.ListenableFuture

class CameraActivity : BaseActivity<ActivityCameraBinding>(CameraBindingInflater) {

    /**
     * Set only inside bindCameraUseCases after bindToLifecycle returns; the zoom listener and the
     * start-zoom step call its cameraControl.
     */
    private lateinit var camera: Camera
    /**
     * Cleared the first time a zoom state is read, so the computed start zoom is applied once per
     * activity instance even if binding runs again.
     */
    private var firstZoomPending = true
    /**
     * Holds the EventBus subscription made in initViews; onDestroy disposes it.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Posts offFlashAction before finishing with RESULT_OK, so EventBus listeners get the
     * flash-off action as this screen closes.
     */
    override fun onBackPressedAction() {
        Analytics.logEvent(this, "camera_back_click")
        EventBus.instance.post(LightActions.offFlashAction)
        setResult(RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun initViews() {
        Analytics.logEvent(this, "camera_view")

        // Camera binding is handed to LightActions.postAfterDelay with 500 rather than run inline
        // from initViews.
        LightActions.postAfterDelay(500) {
            bindCameraProvider()
        }
        // Each zoom change from the view is logged and forwarded as a zoom ratio to the bound
        // camera; setZoomRange in bindCameraUseCases gives the view its range.
        binding.zoomView.setOnZoomChangeListener(object : OnZoomChangeListener {
            override fun onZoomChanged(zoom: Float) {
                Analytics.logEvent(this@CameraActivity, "camera_zoom_adjust")
                camera.cameraControl.setZoomRatio(zoom)
            }
        })

        // The subscription only logs each event under the tag HomeActivity; keeping it in
        // disposables lets onDestroy end it.
        disposables.add(EventBus.instance.events.subscribe(io.reactivex.rxjava3.functions.Consumer { event ->
            Log.d("HomeActivity", "Received event: $event")
        }))
        // The native ad loads only with a connection, at least one camera native ID,
        // native_cameralight on and AdmobManager allowing ads; if any check fails, the ad frame is
        // hidden instead.
        if (IsNetWork.haveNetworkConnectionUMP(this) && ConstantIdAds.listIdNativeCamera.size > 0 &&
            RemoteConfig.native_cameralight && AdmobManager.getInstance().canShowAds(this)) {

            AdmobManager.getInstance()
                .loadNativeAd(
                    this,
                    ConstantIdAds.listIdNativeCamera,
                    object : NativeAdCallback() {
                        // A failed load hides the frame so no empty ad space stays on screen.
                        override fun onAdFailedToLoad(e: LoadAdError?) {
                            binding.frNative.visibility = View.GONE
                        }

                        @SuppressLint("InflateParams") override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
                            val adView = LayoutInflater.from(this@CameraActivity)
                                .inflate(R.layout.layout_native_show_small, null) as NativeAdView
                            // The frame is cleared before adding, so a later load replaces the
                            // previous ad view instead of stacking beside it.
                            binding.frNative.removeAllViews()
                            binding.frNative.addView(adView)
                            AdmobManager.getInstance().populateNativeAdView(unifiedNativeAd, adView)
                            AdmobManager.logAdView(adView, "OT")
                        }
                    },
                )
        } else {
            binding.frNative.visibility = View.GONE
        }

    }

    override fun initData() {
        binding.ivBack.setOnClickListener { view -> onBackClick(view) }
    }

    private fun onBackClick(view: View) {
        onBackPressedAction()
    }

    private fun bindCameraProvider() {
        // The listener runs on the main executor once the provider future completes, so get() in
        // bindCameraUseCases returns without blocking.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(
            Runnable { bindCameraUseCases(cameraProviderFuture, this) },
            ContextCompat.getMainExecutor(this),
        )
    }

    private fun bindCameraUseCases(
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        activity: CameraActivity,
    ) {
        val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

        // Preview
        val preview = Preview.Builder().build().also {
            it.setSurfaceProvider(activity.binding.previewView.surfaceProvider)
        }
        // Select back camera as a default
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        try {
            // Removes use cases bound earlier, so binding the preview again does not clash with an
            // earlier binding.
            cameraProvider.unbindAll()

            // Bind use cases to camera
            val cam = cameraProvider.bindToLifecycle(activity, cameraSelector, preview)
            // Storing the camera here is what makes the zoom listener and the torch call below
            // usable.
            activity.camera = cam

            // The zoom state may have no value yet; when it is null both the range and the start
            // zoom are skipped, but the torch is still enabled.
            val zoomState = cam.cameraInfo.zoomState.value
            zoomState?.let { state ->
                val minZoom = state.minZoomRatio
                val max = state.maxZoomRatio
                // The zoom view gets the camera's own limits, e.g. 1 to 8, before any start value
                // is placed inside them.
                activity.binding.zoomView.setZoomRange(minZoom, max)
                if (activity.firstZoomPending) {
                    // A quarter of the two magnitudes, e.g. minZoom 1 and max 8 give 2.25.
                    val startZoom = (kotlin.math.abs(minZoom) + kotlin.math.abs(max)) / 4
                    activity.firstZoomPending = false
                    activity.camera.cameraControl.setZoomRatio(startZoom)
                    activity.binding.zoomView.setValueOnStart(startZoom)
                }
            }
            // The torch is switched on as part of every successful binding, and touch on the zoom
            // view is set only after that.
            activity.camera.cameraControl.enableTorch(true)
            activity.binding.zoomView.touch = true
        } catch (exc: Exception) {
            // Any failure in unbinding, binding or zoom setup is only logged; enableTorch and the
            // touch assignment are then not reached.
            Log.e("CameraActivity", "Use case binding failed", exc)
        }
    }
}
