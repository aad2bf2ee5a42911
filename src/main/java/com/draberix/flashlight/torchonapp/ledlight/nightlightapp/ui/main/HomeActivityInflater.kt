/*
 * Provides HomeActivity's binding factory as an object, so ActivityHomeBinding.inflate can be
 * passed as a function.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

import android.view.LayoutInflater
import app.binding.ActivityHomeBinding

/**
 * The binding inflater for HomeActivity.
 */
internal object HomeActivityInflater : (LayoutInflater) -> ActivityHomeBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityHomeBinding.inflate(inflater)
}
