/*
 * Declares an empty class with no members, state or behavior.
 */
package tools.bmirechner.model.entity

class UnusedRecord
