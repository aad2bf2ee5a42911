/*
 * An infix alias that forwards a View's click action to setClickAction.
 */
package base

import android.view.View
import app.base.setClickAction

infix fun View.clickSafe(action: (View?) -> Unit) = setClickAction(action)
