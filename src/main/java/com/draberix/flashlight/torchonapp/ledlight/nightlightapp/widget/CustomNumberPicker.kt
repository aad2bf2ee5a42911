/*
 * Styles the text field of a NumberPicker as children are added. Each addView overload first calls
 * the base method, then passes the child to styleEditText, which changes only EditText children.
 * The two overloads that take layout params load the sf_600 font into type before styling.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import androidx.core.content.res.ResourcesCompat
import com.draberix.flashlight.torchonapp.ledlight.nightlightapp.R

class CustomNumberPicker(
    context: Context?, attrs: AttributeSet?) : NumberPicker(context, attrs) {

    // Stored only; not applied to the text
    private var textGravity = 2

    /**
     * The params overloads overwrite this with the sf_600 font on each call; the single-argument
     * addView applies whatever it holds at that moment.
     */
    var type: Typeface? = null

    private fun styleEditText(view: View) {
        if (view is EditText) {
            view.typeface = type
            // Interpreted in sp, the default unit of TextView.setTextSize.
            view.textSize = 20f
            view.setTextColor(resources.getColor(R.color.black))


        }
    }


    override fun addView(child: View) {
        super.addView(child)
        styleEditText(child)
    }

    fun setTextGravity(gravity: Int) {
        textGravity = gravity
        invalidate()
    }


    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)

        type = ResourcesCompat.getFont(context, R.font.sf_600)!!
        styleEditText(child)
    }


    override fun addView(child: View, params: ViewGroup.LayoutParams) {
        super.addView(child, params)

        type = ResourcesCompat.getFont(context, R.font.sf_600)!!
        styleEditText(child)
    }


}
