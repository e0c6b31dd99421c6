// Stand-in for material-stepper's VerificationError: why a step may not be left yet.
package com.stepstone.stepper

class VerificationError(val errorMessage: String)
