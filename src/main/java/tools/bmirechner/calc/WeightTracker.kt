package tools.bmirechner.calc

import io.realm.RealmResults
import java.util.Date

class WeightTracker {

    companion object stats {

        lateinit var user: tools.bmirechner.model2.UserProfile
        lateinit var weightMeasurements: RealmResults<tools.bmirechner.model2.Profile>

        fun requireWeightMeasurements(): RealmResults<tools.bmirechner.model2.Profile> {
            return weightMeasurements
        }

        private fun requireUser(): tools.bmirechner.model2.UserProfile {
            return user
        }

        /**
         * Throws an arithmetic-free NaN result when there are no readings, since the sum is
         * divided by a size of zero.
         */
        internal val averageWeight: Double
            get() {
                var sum = 0.0
                for (w in requireWeightMeasurements()) {
                    sum += w.weight
                }
                return formatWeight(sum / requireWeightMeasurements().size)
            }

        internal val maxWeight: Double
            get() {
                // Reading index 0 as the seed means an empty result set fails here rather than
                // returning a value.
                var maxWeight = requireWeightMeasurements()[0]!!.weight
                for (w in requireWeightMeasurements()) {
                    if (maxWeight < w.weight) {
                        maxWeight = w.weight
                    }
                }
                return formatWeight(maxWeight)
            }

        internal val minWeight: Double
            get() {
                var minWeight = requireWeightMeasurements()[0]!!.weight
                for (w in requireWeightMeasurements()) {
                    if (minWeight > w.weight) {
                        minWeight = w.weight
                    }
                }
                return formatWeight(minWeight)
            }

        internal fun getReadingsBetween(startDate: Date, endDate: Date): RealmResults<tools.bmirechner.model2.Profile> {

            // Widens the range to whole days, so readings on the start and end dates are included
            // at any time of day.
            return requireWeightMeasurements().where().between("date",
                    AppUtils.startOfDay(startDate),
                    AppUtils.endOfDay(endDate)).sort("date", io.realm.Sort.ASCENDING).findAll()

        }

        fun convertToUnit(weightKiloGram: Double): Double {
            var weightKiloGram = weightKiloGram
            if (requireUser().waistUnit!!.contains("lb")) {
                weightKiloGram = AppUtils.kgToLb(weightKiloGram)
            }
            return weightKiloGram
        }

        /**
         * Converts to pounds when the user's unit contains "lb", then rounds to one decimal; all
         * weight getters return values in this display unit.
         */
        fun formatWeight(weightKiloGram: Double): Double {
            var weightKiloGram = weightKiloGram
            val weightUnit = requireUser().waistUnit
            timber.log.Timber.d("weightUnit $weightUnit")
            if (weightUnit!!.contains("lb")) {
                weightKiloGram = AppUtils.kgToLb(weightKiloGram)
            }
            return AppUtils.roundTo(weightKiloGram, 1)
        }

        /**
         * Counts how many steps of the given change it takes from the latest weight to the goal;
         * 0 when the goal or the change is unset, there are too few readings, or the change
         * points away from the goal.
         */
        fun daysToGoal(changePerDay: Double): Int {
            // Both the goal and the latest reading are converted to the user's unit, so the loop
            // below counts in pounds when the unit contains "lb"; the caller passes the daily change
            // in that unit too.
            val weightGoal = convertToUnit(requireUser().weightKg)
            val latestWeight = convertToUnit(requireWeightMeasurements().lastOrNull()?.weight ?: 0.0)

            if (weightGoal == 0.0) {
                return 0
            }

            if (changePerDay == 0.0) {
                return 0

            }
            // Fewer than two readings gives 0 before any counting starts.
            if (requireWeightMeasurements().where().sort("date", io.realm.Sort.ASCENDING).findAll().size < 2) {
                return 0
            }

            var weightChangeLeft = latestWeight - weightGoal
            timber.log.Timber.d("weightInKilograms 1 " + requireWeightMeasurements().last()!!.weight)
            timber.log.Timber.d("weightGoal 1 $weightGoal")
            timber.log.Timber.d("weightChangeLeft 1 $weightChangeLeft")
            var daysLeft = 0
            // Prefers the reading flagged "isStart"; the first reading in results order is used
            // when none is flagged.
            var startWeight = requireWeightMeasurements().where().equalTo("isStart", true).findFirst()
            if (startWeight == null) {
                startWeight = requireWeightMeasurements().first()!!
            }

            // The start reading's weight after unit conversion and rounding to one decimal decides
            // the direction; the goal is already in the same unit, so the comparison stays like
            // for like.
            if (formatWeight(startWeight.weight) > weightGoal) {
                if (changePerDay < 0) {
                    // Losing weight: each pass adds the negative daily change, e.g. 80 to 77 by
                    // -1 takes 3 passes. A positive change here would never end the loop, so it is
                    // refused below.
                    while (weightChangeLeft > 0) {
                        timber.log.Timber.d("weightChangeLeft 2 $weightChangeLeft")
                        weightChangeLeft += changePerDay

                        daysLeft++
                        timber.log.Timber.d("daysLeft $daysLeft")
                    }

                } else {
                    daysLeft = 0
                }
            } else {
                if (changePerDay > 0) {
                    // Gaining weight mirrors the case above; the loop only runs when the change is
                    // positive, so it always ends.
                    while (weightChangeLeft < 0) {
                        timber.log.Timber.d("weightChangeLeft 3 $weightChangeLeft")
                        weightChangeLeft += changePerDay
                        daysLeft++
                        timber.log.Timber.d("daysLeft 2 $daysLeft")
                    }
                } else {
                    daysLeft = 0
                }
            }

            return daysLeft

        }

    }
}
