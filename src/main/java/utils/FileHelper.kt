package utils

import android.content.Context
import java.io.File

object FileHelper {
    /** A file of that name in the app's cache directory. */
    fun getFile(name: String, context: Context): File = File(context.cacheDir, name)
}
