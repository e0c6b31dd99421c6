// Stand-in for MaterialEditText's METValidator: a check on a field's text and the message shown when it fails.
package com.rengwuxian.materialedittext.validation

abstract class METValidator(val errorMessage: String) {
    abstract fun isValid(text: CharSequence, isEmpty: Boolean): Boolean
}
