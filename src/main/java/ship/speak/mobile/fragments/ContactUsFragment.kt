/*
 * Inflates the contact layout through view binding, which lives from onCreateView to
 * onDestroyView, and wires its one button to open a browser.
 */
package ship.speak.mobile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FragmentContactUsBinding
import ship.speak.mobile.R
import ship.speak.utils.startBrowser

/**
 * The ways to reach us; the download button opens the official website.
 */
class ContactUsFragment : BaseFragment() {
    private var _binding: FragmentContactUsBinding? = null
    /**
     * Throws if it is read after onDestroyView has cleared the backing field.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentContactUsBinding.inflate(inflater, container, false)
        binding.btnDownloadApp.setOnClickListener {
            // A click only arrives while the view is attached, so requireContext has a context to
            // return here.
            requireContext().startBrowser(getString(R.string.app_website))
        }
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
