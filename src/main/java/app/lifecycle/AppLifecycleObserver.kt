package app.lifecycle

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AppLifecycleObserver(private val onBackground: () -> Unit) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Log.d("AppLifecycleObserver", "App in foreground")
    }

    /**
     * Runs on every stop, so the callback can fire many times during the app's life.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Log.d("AppLifecycleObserver", "App in background")
        onBackground() // Llama a la función proporcionada cuando la app pasa al fondo
    }
}
