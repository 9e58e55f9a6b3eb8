/*
 * Defines the Room entity for one earthquake record, keyed by its code string and holding
 * position, depth, time, magnitude and descriptive fields. All constructor parameters have
 * defaults, so an instance can be built from any subset of fields.
 */
package com.example.repository.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The explicit no-argument constructor sets different values from the defaults: empty strings
 * instead of null, the current time as date, and -1 for station, sig and tsunami.
 */
@Entity
data class Terremoti(
    @PrimaryKey var code: String = "",
    var type: String? = null,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var depth: Double = 0.0,
    var date: Date? = null,
    var magnitude: Double = 0.0,
    var locality: String? = null,
    var record: String? = null,
    var author: String? = null,
    var agency: String? = null,
    var station: Int = 0,
    var typeML: String? = null,
    var radius: Double = 0.0,
    var azimut: Double = 0.0,
    var sig: Int = 0,
    var tsunami: Int = 0,
    var address: String? = null,
    var postalCode: String? = null) {

    // no-argument constructor with placeholder values
    constructor() : this("", "", 0.0, 0.0, 0.0, Date(System.currentTimeMillis()), 0.0, "", "", "", "", -1, "", 0.0, 0.0, -1, -1, "", "")
}
