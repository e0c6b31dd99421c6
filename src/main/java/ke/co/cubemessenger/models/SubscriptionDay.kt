/*
 * Day whose count starts at zero and only rises through increament.
 */
package ke.co.cubemessenger.models

class SubscriptionDay(val dayNumber: Int, val name: String) {

    var numberOfDays: Int = 0
        private set

    fun increament(){
        numberOfDays++
    }

}
