/*
 * Wraps the single PrefStore owned by MyApplication behind named getters and setters, each tied to
 * one fixed key and, for reads, one fixed default, and adds top-level shortcuts for HomeActivity.
 * The object reads the store and the context from MyApplication when it is first touched. So its
 * first use must come after MyApplication.onCreate has set them up.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp

import prefs.PrefStore

object AppPrefs {
    private val prefStore = MyApplication.prefStore
    /**
     * appContext is lateinit in MyApplication, so reading it here throws if AppPrefs loads before
     * onCreate assigns it.
     */
    private var appContext = MyApplication.appContext

    fun getPrefStore(): PrefStore {
        return prefStore
    }

    /**
     * Returns the singleton itself for callers written against a getInstance style.
     */
    fun getInstance(): AppPrefs = this

    fun getInt(key: String, def: Int): Int = prefStore.getInt(key, def)

    fun setInt(key: String, value: Int) = prefStore.putInt(key, value)

    fun setValueFrequency(value: Float) {
        prefStore.putFloat("valueFrequency", value)
    }

    fun getValueFrequency(): Float {
        // A strobe speed that was never saved reads as 1.5f.
        return prefStore.getFloat("valueFrequency", 1.5f)
    }

    fun setTimerMin(value: Int) {
        prefStore.putInt("timerMin", value)
    }

    fun getTimerMin(): Int {
        // Minutes and seconds are stored under separate keys and both default to 0, so an unset
        // timer reads as 0:00.
        return prefStore.getInt("timerMin", 0)
    }

    fun setTimerSecond(value: Int) {
        prefStore.putInt("timerSecond", value)
    }

    fun getTimerSecond(): Int {
        return prefStore.getInt("timerSecond", 0)
    }

    fun setFirstOpenApp(value: Int){
        prefStore.putInt("firstOpenApp", value)
    }

    fun getFirstOpenApp(): Int {
        return prefStore.getInt("firstOpenApp", 0)
    }

    /**
     * HomeStateResetter writes true here when the process lifecycle observer fires; no reader is
     * defined in this object.
     */
    fun setPauseApp(value: Boolean){
        prefStore.putBoolean("pauseApp",value)
    }

    fun setTurnOnCamera(isTurnOnCamera: Boolean) {
        prefStore.putBoolean("isTurnOnCamera",isTurnOnCamera)
    }

    fun isTurnOnCamera(): Boolean {
        // Defaults to true, so a fresh install reports the light as on until false is saved;
        // isLightOn returns this value.
        return prefStore.getBoolean("isTurnOnCamera", true)
    }

    fun setFinishIntro(isFinishIntro: Boolean) {
        prefStore.putBoolean("isFinishIntro", isFinishIntro)
    }

    fun setPlaySound(isPlaySound: Boolean) {
        prefStore.putBoolean("isPlaySound", isPlaySound)
    }

    fun setSetupLanguage(isSetupLanguage: Boolean) {
        prefStore.putBoolean("isSetupLanguage", isSetupLanguage)
    }

    fun isPlaySound(): Boolean {
        return prefStore.getBoolean("isPlaySound", true)
    }
}

// Short names that HomeActivity uses for the values above.
fun prefs(): PrefStore = AppPrefs.getPrefStore()

/**
 * Same value as getValueFrequency, including the 1.5f default.
 */
fun getStrobeSpeed(): Float = AppPrefs.getValueFrequency()

fun isLightOn(): Boolean = AppPrefs.isTurnOnCamera()

fun getOpenCount(): Int = AppPrefs.getFirstOpenApp()
