/*
 * Builds a viewer screen from arguments that newInstance packs into a Bundle: a title, a close
 * button whose label falls back to the ok string, an approval card shown or hidden, and a WebView
 * for HTML. A non-empty key selects the setting path, which loads through
 * SettingsViewModel.loadSetting and shows the value of a successful result. Otherwise the content
 * id goes to loadContent and the content text is shown. Both paths feed showHtml, which turns null
 * into an empty page.
 */
package com.velvania.shopper.kvkk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.velvania.shopper.model.Result
import com.velvania.shopper.util.removeFragment
import com.velvania.storeexpress.R

/**
 * Shows a text of the shop: a site setting by its key (setting/getSettingByKey) or else a content page by its id
 * (content/getContent), with a title, a close button and, when asked, an approval check box.
 */
class SettingViewerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_velvania_setting_viewer, container, false)
        // Throws if the fragment was created without arguments, so it must come from newInstance.
        val args = requireArguments()
        val webView = ViewCompat.requireViewById<WebView>(view, R.id.web_view)
        ViewCompat.requireViewById<TextView>(view, R.id.title).text = args.getString(TITLE)
        ViewCompat.requireViewById<Button>(view, R.id.close_button).apply {
            // A null label and an empty label both fall back to R.string.ok.
            text = args.getString(BUTTON_TEXT).takeUnless { it.isNullOrEmpty() } ?: getString(R.string.ok)
            setOnClickListener { parentFragmentManager.removeFragment(this@SettingViewerFragment) }
        }
        ViewCompat.requireViewById<View>(view, R.id.approval_card).visibility = if (args.getBoolean(SHOW_APPROVAL)) View.VISIBLE else View.GONE

        // The ViewModel is scoped to this fragment, and the observers use viewLifecycleOwner so
        // they stop when the view is destroyed.
        val viewModel = ViewModelProviders.of(this)[SettingsViewModel::class.java]
        val key = args.getString(KEY).orEmpty()
        // The key wins: given a non-empty key and any content id, only the setting is loaded.
        if (key.isNotEmpty()) {
            // Results other than Result.Success leave the WebView as it is.
            viewModel.settingResult.observe(viewLifecycleOwner) { result ->
                if (result is Result.Success) showHtml(webView, result.data.data?.value)
            }
            viewModel.loadSetting(key)
        } else {
            viewModel.content.observe(viewLifecycleOwner) { showHtml(webView, it?.data?.content) }
            viewModel.loadContent(args.getString(CONTENT_ID).orEmpty())
        }
        return view
    }

    /**
     * No base URL or history URL; the string is loaded as UTF-8 text/html.
     */
    private fun showHtml(webView: WebView, html: String?) =
        webView.loadDataWithBaseURL(null, html.orEmpty(), "text/html", "utf-8", null)

    companion object {
        private const val KEY = "key"
        private const val CONTENT_ID = "content_id"
        private const val TITLE = "title"
        private const val BUTTON_TEXT = "button_text"
        private const val SHOW_APPROVAL = "show_approval"
        private const val FROM_CONTENT = "from_content"

        // @JvmOverloads also gives Java callers a five-argument form in which fromContent is
        // false.
        @JvmOverloads
        fun newInstance(
            key: String, contentId: String, title: String, buttonText: String, showApproval: Boolean,
            fromContent: Boolean = false
        ): SettingViewerFragment = SettingViewerFragment().apply {
            arguments = Bundle().apply {
                putString(KEY, key)
                putString(CONTENT_ID, contentId)
                putString(TITLE, title)
                putString(BUTTON_TEXT, buttonText)
                putBoolean(SHOW_APPROVAL, showApproval)
                putBoolean(FROM_CONTENT, fromContent)
            }
        }
    }
}
