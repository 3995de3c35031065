/*
 * Edits the profile from the settings. onViewCreated fills the form from SharedPrefsStore. The
 * save button validates age and height, writes them and the chosen units to the preferences, and
 * replaces the stored UserProfile. Spinner positions are translated through parallel arrays:
 * upper-case codes go to the preferences, lower-case ones to UserProfile. The fragment must be
 * hosted by SettingsActivity, whose back navigation it calls after saving.
 */
package tools.bmirechner.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import com.crashlytics.android.Crashlytics
import tools.bmirechner.BmiCalculatorApp
import tools.bmirechner.R
import tools.bmirechner.calc.AppUtils
import tools.bmirechner.data.SharedPrefsStore
import tools.bmirechner.model2.UserProfile
import tools.bmirechner.ui.SettingsActivity
import tools.bmirechner.ui.common.BaseFragment

/**
 * The profile of the settings: gender, age, height (in cm) and the units heights and weights are
 * shown in. Saving stores them where the intro stores them: the preferences and the UserProfile,
 * whose fields are used as follows: sex = age, birthday = height unit, waistUnit = weight unit.
 */
class ProfileFragment : BaseFragment() {

    // the stored values of the spinner positions of R.array.height_array and R.array.weight_array
    private val heightUnits = arrayOf("CM", "FT + IN")
    /**
     * Parallel to heightUnits and weightUnits by index: weight position 2 stores "ST + LB" in the
     * preferences but "lb" in UserProfile.
     */
    private val profileHeightUnits = arrayOf("cm", "ft")
    private val weightUnits = arrayOf("KG", "LB", "ST + LB")
    private val profileWeightUnits = arrayOf("kg", "lb", "lb")

    /**
     * Tags Crashlytics reports with this screen while it is in front.
     */
    override fun onResume() {
        super.onResume()
        Crashlytics.setString("current_fragment", "ProfileFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val female = view.findViewById<RadioButton>(R.id.radioButtonFemale)
        val male = view.findViewById<RadioButton>(R.id.radioButtonMale)
        val age = view.findViewById<EditText>(R.id.editTextProfileAge)
        val height = view.findViewById<EditText>(R.id.editTextProfileHeight)
        val heightUnit = view.findViewById<Spinner>(R.id.spinnerProfileHeightUnit)
        val weightUnit = view.findViewById<Spinner>(R.id.spinnerProfileWeightUnit)

        // The resource arrays must list the units in the same order and number as the arrays
        // above, because the selected positions index those arrays directly.
        heightUnit.adapter = ArrayAdapter(requireContext(), R.layout.view_spinner_item, resources.getStringArray(R.array.height_array))
        weightUnit.adapter = ArrayAdapter(requireContext(), R.layout.view_spinner_item, resources.getStringArray(R.array.weight_array))

        // Any stored gender other than "male", including none, selects female.
        if (SharedPrefsStore.gender == "male") male.isChecked = true else female.isChecked = true
        age.setText(AppUtils.doubleToString(SharedPrefsStore.ageNew.toDouble()))
        height.setText(AppUtils.floatToString(SharedPrefsStore.heightCm))
        // A stored unit missing from the array gives -1, coerced to the first entry.
        heightUnit.setSelection(heightUnits.indexOf(SharedPrefsStore.heightUnit).coerceAtLeast(0))
        weightUnit.setSelection(weightUnits.indexOf(SharedPrefsStore.weightUnit).coerceAtLeast(0))

        view.findViewById<Button>(R.id.buttonSaveProfile).setOnClickListener {
            // the same bounds as the intro: an age above 6 and a height
            val newAge = age.text.toString().toIntOrNull()
            // Commas count as decimal points: "168,5" becomes 168.5.
            val newHeightCm = height.text.toString().replace(',', '.').toDoubleOrNull()
            // toIntOrNull refuses decimals, so "34.5" fails like an empty field; 6 is refused and
            // 7 accepted.
            if (newAge == null || newAge <= 6) {
                age.error = "x"
                return@setOnClickListener
            }
            if (newHeightCm == null || newHeightCm <= 0) {
                height.error = "x"
                return@setOnClickListener
            }
            val gender = if (male.isChecked) "male" else "female"
            val heightIndex = heightUnit.selectedItemPosition
            val weightIndex = weightUnit.selectedItemPosition

            SharedPrefsStore.gender = gender
            SharedPrefsStore.ageNew = newAge.toFloat()
            SharedPrefsStore.heightCm = newHeightCm.toFloat()
            // Feet and inches are derived from the centimetres and stored as well, so they match
            // the new height whichever unit is selected.
            val feetAndInches = AppUtils.toFeetAndInches(newHeightCm)
            SharedPrefsStore.heightFt = feetAndInches[0].toFloat()
            SharedPrefsStore.heightIn = feetAndInches[1].toFloat()
            SharedPrefsStore.heightUnit = heightUnits[heightIndex]
            SharedPrefsStore.weightUnit = weightUnits[weightIndex]

            val db = (requireActivity().applicationContext as BmiCalculatorApp).realmManager
            // With no stored user, age falls back to 0 and the target weightKg to 0.0.
            val user = db.user
            // saveUser replaces the stored user (same id), keeping the fields this screen does not show
            db.saveUser(UserProfile(user?.age ?: 0, gender, newAge, newHeightCm, profileHeightUnits[heightIndex],
                    user?.weightKg ?: 0.0, profileWeightUnits[weightIndex]))

            (appCompatActivity() as SettingsActivity).onBackPressed()
        }
    }
}
