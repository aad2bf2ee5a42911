/*
 * Inflates ActivityDiscoBinding from a LayoutInflater and is passed to BaseActivity as
 * DiscoActivity's binding factory.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ui.main

import android.view.LayoutInflater
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.databinding.ActivityDiscoBinding

internal object DiscoBindingInflater : (LayoutInflater) -> ActivityDiscoBinding {
    override fun invoke(inflater: LayoutInflater): ActivityDiscoBinding =
        ActivityDiscoBinding.inflate(inflater)
}
