package com.draberix.flashlight.torchonapp.ledlight.nightlightapp

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun explore() {
        val walk = AppWalk()
        AppPrefs.setFirstOpenApp(5)
        walk.launch()
        println("[x] at ${walk.current.javaClass.simpleName}")
        walk.tap("ivSetting").idle(1500)
        println("[x] at ${walk.current.javaClass.simpleName}")
        walk.tap("llTimer")
        val fm = (walk.current as androidx.fragment.app.FragmentActivity).supportFragmentManager
        println("[x] fragments ${fm.fragments}")
    }
}
