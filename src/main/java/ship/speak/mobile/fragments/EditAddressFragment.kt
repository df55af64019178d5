package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import app.api.apiPlaces
import app.content.AddressInfo
import app.content.PlaceInfo
import app.content2.UserViewModel
import app.ui.binding.EditAddressBinding
import app.utils.toast
import ship.speak.mobile.R
import ship.speak.utils.runOnMain
import ship.speak.utils.setOnItemSelectedListener

/**
 * Adds an address (btn_add_address) or edits the one of the "addressId" argument
 * (btn_edit_address). Province, city, district and town are chosen level by level.
 */
class EditAddressFragment : LoginedFragment() {
    private var _binding: EditAddressBinding? = null
    private val binding get() = _binding!!
    private lateinit var userViewModel: UserViewModel
    private var addressId = 0
    private var submitted = false

    // The names to select once each level has loaded: those of the address being edited.
    private var wanted = arrayOf("", "", "", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addressId = arguments?.getInt("addressId") ?: 0
        userViewModel = getProviderFrom(this).get(UserViewModel::class.java)
        if (addressId > 0) userViewModel.getAddressInfo(addressId)
    }

    private val spinners get() = arrayOf(binding.snProvince, binding.snCity, binding.snDistrict, binding.snTown)

    // Fills the spinner of level with the places under parentId; choosing one loads the next level.
    private fun loadPlaces(level: Int, parentId: Int) {
        apiPlaces(parentId) { places, _ ->
            runOnMain { showPlaces(level, places) }
        }
    }

    private fun showPlaces(level: Int, places: Array<PlaceInfo>) {
        _binding ?: return
        val context = context ?: return
        val spinner: AppCompatSpinner = spinners[level]
        spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, places.map { it.name })
        spinner.setOnItemSelectedListener {
            if (level < 3) loadPlaces(level + 1, places[it].id)
        }
        val index = places.indexOfFirst { it.name == wanted[level] }
        // The spinner reports its selection (the first place, or the wanted one) once laid out.
        if (index >= 0) spinner.setSelection(index)
    }

    private fun selected(level: Int) = spinners[level].selectedItem?.toString() ?: ""

    private fun submit() {
        val realname = binding.etRealname.text?.toString()?.trim() ?: ""
        val phone = binding.etPhone.text?.toString()?.trim() ?: ""
        if (realname.isEmpty() || phone.isEmpty()) return toast(R.string.toast_require_realname_and_phone)
        if (!phone.matches(Regex("1\\d{10}"))) return toast(R.string.toast_phone_invalid)
        val gender = when (binding.rgGender.checkedRadioButtonId) {
            R.id.rb_man -> 1
            R.id.rb_woman -> 2
            else -> 0
        }
        val info = AddressInfo(
            addressId, realname, phone, gender, selected(0), selected(1), selected(2), selected(3),
            binding.etDetailAddress.text?.toString()?.trim() ?: "", binding.cbSetDefault.isChecked
        )
        submitted = true
        if (addressId > 0) userViewModel.updateAddress(addressId, info) else userViewModel.addAddress(info)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = EditAddressBinding.inflate(inflater, container, false)
        userViewModel.setToastCallback(::toast)
        userViewModel.currentAddressInfo.observe(viewLifecycleOwner) {
            it ?: return@observe
            // After a submit the saved address comes back: the editor closes. Before it, the
            // address being edited arrives and fills the form.
            if (submitted) {
                navigateUp()
                return@observe
            }
            binding.etRealname.setText(it.realname)
            binding.etPhone.setText(it.phone)
            binding.rgGender.check(
                when (it.gender) {
                    1 -> R.id.rb_man
                    2 -> R.id.rb_woman
                    else -> R.id.rb_secrecy
                }
            )
            binding.etDetailAddress.setText(it.detail)
            binding.cbSetDefault.isChecked = it.isDefault
            wanted = arrayOf(it.province, it.city, it.district, it.town)
            loadPlaces(0, 0)
        }
        binding.btnLocate.setOnClickListener {
            // The server's guess of where the user is selects that province.
            apiPlaces(0) { places, location ->
                location ?: return@apiPlaces
                runOnMain {
                    wanted = arrayOf(location.name, "", "", "")
                    showPlaces(0, places)
                }
            }
        }
        binding.btnSubmit.setOnClickListener { submit() }
        if (addressId <= 0) loadPlaces(0, 0)
        return binding.root
    }

    override fun onDestroyView() {
        userViewModel.clearToastCallback()
        _binding = null
        super.onDestroyView()
    }
}
