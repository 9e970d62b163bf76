/*
 * Collects a birth date, a country, an email and a newsletter opt-in, and sends them to the
 * activity-scoped EligibilityViewModel. The checkbox is preset when the view is created. The rest
 * of the wiring happens in onActivityCreated: adapters are bound, then listeners and observers are
 * attached, and only then are the spinners filled. Month and year picks are reported to the view
 * model, which publishes day lists through dateData to refill the day spinner.
 * submitEligibilityEnabledEvent drives whether the submit button is enabled, and a click reads
 * every input and hands the values to onEligibilityInfoSubmitted.
 */
package com.mirevio.mirevio.studio.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.v7.widget.AppCompatCheckBox
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner

import com.mirevio.mirevio.R
import com.mirevio.mirevio.app.view.MirevioFragment
import com.mirevio.mirevio.studio.EligibilityViewModel
import com.mirevio.mirevio.studio.StudioViewModelFactory
import com.mirevio.mirevio.studio.model.Country

import javax.inject.Inject

class EligibilityCheckFragment : MirevioFragment() {

  companion object {
    /**
     * Returns a bare instance with no arguments; viewModelFactory must be injected before
     * onActivityCreated runs, since reading an unset lateinit property throws.
     */
    fun get(): EligibilityCheckFragment {
      return EligibilityCheckFragment()
    }
  }

  /**
   * Supplies the view model; because it is resolved against the activity, other fragments using
   * the same factory share one EligibilityViewModel.
   */
  @Inject
  lateinit var viewModelFactory: StudioViewModelFactory

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_eligibility_check, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The opt-in starts checked each time the view is created.
    requireView().findViewById<AppCompatCheckBox>(R.id.newsletter_cb).apply {
      isChecked = true
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Scoped to the activity, so state set here is visible to EligibilityStatusFragment.
    val viewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(EligibilityViewModel::class.java)
    // Spinner adapters
    val monthAdapter =
        ArrayAdapter<String>(requireContext(), R.layout.spinner_list_item_eligibility, R.id.text)
    // The day adapter starts empty and is filled only by the dateData observer below.
    val dateAdapter =
        ArrayAdapter<String>(requireContext(), R.layout.spinner_list_item_eligibility, R.id.text)
    val yearAdapter =
        ArrayAdapter<String>(requireContext(), R.layout.spinner_list_item_eligibility, R.id.text)
    // ArrayAdapter renders each Country through its toString() in the text view with id text.
    val countryAdapter =
        ArrayAdapter<Country>(requireContext(), R.layout.spinner_list_item_eligibility, R.id.text)

    requireView().findViewById<Spinner>(R.id.selector_month).apply {
      adapter = monthAdapter
    }

    requireView().findViewById<Spinner>(R.id.selector_date).apply {
      adapter = dateAdapter
    }

    requireView().findViewById<Spinner>(R.id.selector_year).apply {
      adapter = yearAdapter
    }

    requireView().findViewById<Spinner>(R.id.selector_cor).apply {
      adapter = countryAdapter
    }

    // Setup sync of spinner selections and view model
    requireView().findViewById<Spinner>(R.id.selector_month)
        .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onNothingSelected(parent: AdapterView<*>?) {
        //no-op
      }

      override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
      ) {
        // The position indexes monthAdapter, so the reported string is exactly the entry supplied
        // by viewModel.months.
        viewModel.onMonthSelected(monthAdapter.getItem(position))
      }
    }

    requireView().findViewById<Spinner>(R.id.selector_year)
        .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onNothingSelected(parent: AdapterView<*>?) {
        //no-op
      }
      override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
      ) {
        viewModel.onYearSelected(yearAdapter.getItem(position))

        // If Feb is selected, report it again so the days in the month are recalculated for the new year
        val monthSelector = requireView().findViewById<Spinner>(R.id.selector_month)
        // Position 1 is the second entry of viewModel.months; the check uses the index, not the
        // item text.
        if (monthSelector.selectedItemPosition == 1) {
          viewModel.onMonthSelected("Feb")
        }
      }
    }

    // On the Done action, clear focus from the email input and hide the keyboard.
    // The cursor is only shown while the input is focused; touching it focuses it again.
    requireView().findViewById<TextInputEditText>(R.id.email_input)
        .setOnEditorActionListener { view, actionId, _ ->
          if (actionId == EditorInfo.IME_ACTION_DONE) {
            requireView().findViewById<TextInputEditText>(R.id.email_input).apply {
              clearFocus()
            }
            val inputManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as (InputMethodManager)
            // The lambda's view is the edited field, and its window token identifies the window
            // whose keyboard is hidden.
            inputManager.hideSoftInputFromWindow(view.windowToken, 0)
          }
          // Returning false leaves the action unconsumed, so the default handling of the Done
          // action still runs.
          return@setOnEditorActionListener false
        }

    requireView().findViewById<TextInputEditText>(R.id.email_input).setOnFocusChangeListener { _, hasFocus ->
      requireView().findViewById<TextInputEditText>(R.id.email_input).apply {
        // Ties cursor visibility to focus, so the clearFocus call above also hides the cursor.
        isCursorVisible = hasFocus
      }
    }

    // Each non-null list replaces every day entry; a null emission leaves the previous days in
    // place.
    viewModel.dateData.observe(viewLifecycleOwner!!, Observer { dateArray ->
      if (dateArray != null) {
        dateAdapter.clear()
        dateAdapter.addAll(dateArray.toList())
      }
    })

    viewModel.submitEligibilityEnabledEvent.observe(viewLifecycleOwner!!, Observer {
      if (it != null) {
        requireView().findViewById<Button>(R.id.submit_btn).apply {
          // A null value leaves the button's enabled state unchanged.
          isEnabled = it
        }
      }
    })

    // Populate the spinners
    monthAdapter.addAll(viewModel.months)
    // Years are added as strings, which the submit handler later casts back with as String.
    yearAdapter.addAll(viewModel.years)
    countryAdapter.addAll(viewModel.countries)

    // Set up submission
    requireView().findViewById<Button>(R.id.submit_btn).apply {
      setOnClickListener {
        val email =
          requireView().findViewById<TextInputEditText>(R.id.email_input).text.toString()
        val newsletterOptIn =
          requireView().findViewById<AppCompatCheckBox>(R.id.newsletter_cb).isChecked
        // Each spinner must have a selection at click time, because the casts to String and
        // Country are non-null.
        val month = requireView().findViewById<Spinner>(R.id.selector_month).selectedItem as String
        val day = requireView().findViewById<Spinner>(R.id.selector_date).selectedItem as String
        val year = requireView().findViewById<Spinner>(R.id.selector_year).selectedItem as String
        val countryData =
            requireView().findViewById<Spinner>(R.id.selector_cor).selectedItem as Country

        // Only the country's code is sent; the date parts go as the displayed spinner strings.
        viewModel.onEligibilityInfoSubmitted(
            email = email,
            optedIn = newsletterOptIn,
            month = month,
            date = day,
            year = year,
            country = countryData.code
        )
      }
    }
  }
}
