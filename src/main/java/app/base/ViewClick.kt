/*
 * Lets callers write view setClickAction { } to send clicks through ViewClickListener.
 */
package app.base

import android.view.View
import listener.ViewClickListener

infix fun View.setClickAction(action: (View?) -> Unit) = setOnClickListener(object : ViewClickListener() {
    override fun onViewClick(v: View?) {
        action(v)
    }
})
