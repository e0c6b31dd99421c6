// Stand-in for material-stepper's AbstractFragmentStepAdapter: the steps (fragments) and their labels for a StepperLayout.
package com.stepstone.stepper.adapter

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.stepstone.stepper.Step
import com.stepstone.stepper.viewmodel.StepViewModel

abstract class AbstractFragmentStepAdapter(internal val fragmentManager: FragmentManager, protected val context: Context) {
    abstract fun createStep(position: Int): Step?
    abstract fun getViewModel(position: Int): StepViewModel
    abstract fun getCount(): Int
}
