// Stand-in for material-stepper's Step: one page of a StepperLayout.
package com.stepstone.stepper

interface Step {
    fun verifyStep(): VerificationError?
    fun onSelected()
    fun onError(error: VerificationError)
}
