// Stand-in for MaterialEditText (the real one is built on the unserved support library): an AndroidX AppCompatEditText.
package com.rengwuxian.materialedittext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class MaterialEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
