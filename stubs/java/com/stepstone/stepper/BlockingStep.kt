// Stand-in for material-stepper's BlockingStep: a Step that decides itself when the stepper moves on.
package com.stepstone.stepper

interface BlockingStep : Step {
    fun onNextClicked(callback: StepperLayout.OnNextClickedCallback)
    fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback)
    fun onBackClicked(callback: StepperLayout.OnBackClickedCallback)
}
