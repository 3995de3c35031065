/*
 * Holds one weight reading's date and weight, both nullable and null until set.
 */
package tools.bmirechner.model.entity

import java.util.Date

class WeightRecord {
    var date: Date? = null
    var weight: Double? = null
}
