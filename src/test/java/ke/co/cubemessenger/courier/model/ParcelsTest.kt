/*
 * Round-trips Courier, CourierItem and MenuItem through an Android Parcel with roundTrip.
 * roundTrip writes, rewinds to position 0, reads with the type's creator and then requires that no
 * bytes remain unread. The courier is built from bookDelivery() with its optional fields filled,
 * so equality covers nested items, stops, stats and users. The other two tests show which values a
 * parcel drops and which the reader derives again.
 */
package ke.co.cubemessenger.courier.model

import android.os.Parcel
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import ke.co.cubemessenger.AppTestRunner
import ke.co.cubemessenger.adapters.MenuItem
import ke.co.cubemessenger.bookDelivery
import ke.co.cubemessenger.signInAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** The hand-written parcels: what is read back, and that each reads exactly what it wrote. */
@RunWith(AppTestRunner::class)
class ParcelsTest {
    /**
     * The second place has no LatLng, so a null coordinate must survive the parcel; the first
     * place has one, so its latitude can be compared after reading.
     */
    private val places = listOf(Place("p1", "Depot", "Depot Road", LatLng(-1.3, 36.8)), Place("p2", "Bank", "Bank Street", null))
    /**
     * The positional values are read back in the same order in the second test, with id 7 coming
     * back as a Long.
     */
    private val item = CourierItem("Box", "Ann", "0711000000", 2, "Handle with care", "Office", places, 7, "FRAGILE")

    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        write(parcel)
        parcel.setDataPosition(0)
        return read(parcel).also {
            // A dataAvail() of 0 proves the reader consumed exactly the bytes written, so a reader
            // that stops early or a writer with an extra field fails here.
            assertEquals(0, parcel.dataAvail())
            parcel.recycle()
        }
    }

    @Test
    fun bookingKeepsItsItemsStopsStatsAndPeople() {
        val user = signInAs("user@acme.example")
        val booked = bookDelivery()
        // This mixes a null field (totalDiscount) with present nested objects (the users and
        // itemWithLongestDistance), so one parcel carries both cases.
        val courier = booked.copy(totalDiscount = null, riderId = 9, rejectedBy = user, rider = user,
            itemWithLongestDistance = item, isExpanded = true)
        val copy = roundTrip({ courier.writeToParcel(it, 0) }, Courier.CREATOR::createFromParcel)
        assertEquals(courier, copy)
        assertEquals("Bank", copy.items.single().stops.single().stopName)
        assertNull(copy.items.single().stops.single().description)
        assertEquals("BOX", copy.stats.single().courierOption.name)
        assertEquals("Ann", copy.itemWithLongestDistance!!.recipient)
    }

    @Test
    fun courierItemKeepsItsConstructorValuesAndDerivesTheRestAgain() {
        // These values are set after construction and must not carry over: the copy derives a
        // destination other than places[0], and its distance is 0 rather than 12.
        item.destination = places[0]
        item.distance = 12
        val copy = roundTrip({ item.writeToParcel(it, 0) }, CourierItem.CREATOR::createFromParcel)
        assertEquals(listOf("Box", "Ann", "0711000000", 2, "Handle with care", "Office", 7L, "FRAGILE"),
            listOf(copy.itemType, copy.recipient, copy.recipientContact, copy.numberOfItems, copy.note, copy.origin, copy.id, copy.fragileOrPerishable))
        // Places are compared by name and latitude, and the second place's missing coordinate must
        // come back as null.
        assertEquals(listOf("Depot" to -1.3, "Bank" to null), copy.destinations.map { it.name to it.latLng?.latitude })
        // Only constructor values are written: the type id and destination are derived again, the route figures start over.
        assertEquals(2, copy.typeId)
        assertEquals("Bank", copy.destination.name)
        assertEquals(0, copy.distance)
    }

    @Test
    fun menuItemKeepsAllButItsDrawable() {
        // A Drawable is not Parcelable, so imageDraw reads back as null while the other fields
        // survive, with id 3 returning as a Long.
        val menu = MenuItem(42, "Wallet", null, android.graphics.drawable.ColorDrawable(), 3)
        val copy = roundTrip({ menu.writeToParcel(it, 0) }, parcelableCreator<MenuItem>()::createFromParcel)
        assertEquals(listOf(42, "Wallet", null, null, 3L), listOf(copy.image, copy.title, copy.brief, copy.imageDraw, copy.id))
    }
}
