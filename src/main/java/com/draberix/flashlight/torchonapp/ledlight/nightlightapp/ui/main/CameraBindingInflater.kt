/*
 * Inflates ActivityCameraBinding from a LayoutInflater and is passed to BaseActivity as
 * CameraActivity's binding factory.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

import android.view.LayoutInflater
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.databinding.ActivityCameraBinding

internal object CameraBindingInflater : (LayoutInflater) -> ActivityCameraBinding {
    override fun invoke(inflater: LayoutInflater): ActivityCameraBinding =
        ActivityCameraBinding.inflate(inflater)
}
