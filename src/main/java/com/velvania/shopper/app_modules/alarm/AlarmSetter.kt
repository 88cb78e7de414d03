/*
 * Shows a form for a price alarm's target price and day count, bound to an AddAlarmData.
 * newInstance puts the data in the arguments and keeps the PriceAlarmView as a field. onCreateView
 * reads the data back and wires the clear, delete and confirm buttons. Confirm parses both fields,
 * hands them with the product's data to a new PriceAlarmPresenter and closes the form; if a value
 * or the view is missing, it shows a prompt in the footer instead.
 */
package com.velvania.shopper.app_modules.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.velvania.shopper.databinding.AddAlarmBinding
import com.velvania.shopper.model.data.AddAlarmData
import com.velvania.shopper.util.removeFragment
import com.velvania.storeexpress.R

/**
 * "Fiyat alarmı ekle" ekranı: the customer enters a target price and the number of days the alarm stays,
 * then the alarm is sent with [PriceAlarmPresenter]; the result goes to the opening screen's [PriceAlarmView].
 */
class AlarmSetter : Fragment() {

    private lateinit var binding: AddAlarmBinding
    private var alarmData = AddAlarmData()
    /**
     * Set only by newInstance and not kept in the arguments, so it is null after the fragment is
     * recreated from saved state; the confirm handler then falls back to the hosting activity.
     */
    private var priceAlarmView: PriceAlarmView? = null

    companion object {
        fun newInstance(data: AddAlarmData, view: PriceAlarmView): AlarmSetter {
            val fragment = AlarmSetter()
            // Unlike priceAlarmView, arguments survive the fragment being recreated.
            fragment.arguments = Bundle().apply { putSerializable("alarm_data", data) }
            fragment.priceAlarmView = view
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_price_alarm, container, false)
        // An empty AddAlarmData is used when the arguments are missing or hold another type.
        alarmData = arguments?.getSerializable("alarm_data") as? AddAlarmData ?: AddAlarmData()
        binding.setAlarmData(alarmData)
        binding.alarmPriceEditClear.setOnClickListener { binding.alarmPriceEdit.setText("") }
        binding.alarmDayEditClear.setOnClickListener { binding.alarmDayEdit.setText("") }
        binding.deleteButton.setOnClickListener { parentFragmentManager.removeFragment(this) }
        binding.confirmButton.setOnClickListener {
            // Only commas become dots: "99,5" gives 99.5, but "1.299,50" becomes "1.299.50" and,
            // like empty text, gives null.
            val alarmPrice = binding.alarmPriceEdit.text.toString().replace(",", ".").toDoubleOrNull()
            val alarmDay = binding.alarmDayEdit.text.toString().toIntOrNull()
            val view = priceAlarmView ?: activity as? PriceAlarmView
            if (alarmPrice != null && alarmDay != null && view != null) {
                PriceAlarmPresenter(view).addPriceAlarm(alarmData.productId, alarmDay, alarmData.vatIncluded,
                    alarmData.currency, alarmData.currentPrice, alarmPrice)
                parentFragmentManager.removeFragment(this)
            } else {
                binding.footerText.text = getString(R.string.fill_all_fields)
            }
        }
        return binding.root
    }
}
