// Stand-in for the Places SDK's entry point: hands out clients that search the stand-in's place list.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun createClient(context: Context): PlacesClient = PlacesClient()
}
