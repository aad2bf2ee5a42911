/*
 * Holds one ad unit entry for Gson, mapping the JSON keys unit_order, unit_name and unit_id onto
 * id, name and ads_id.
 */
package com.draberix.flashlight.torchonapp.ledlight.nightlightapp.ads

import com.google.gson.annotations.SerializedName

class AdsModel(
    @field:SerializedName("unit_order")
    var id: Int,
    @field:SerializedName("unit_name")
    var name: String,
    @field:SerializedName("unit_id")
    var ads_id: String
)
