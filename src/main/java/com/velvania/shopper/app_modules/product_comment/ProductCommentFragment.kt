/*
 * Displays the comments of one product and lets the user open a screen to write a new one.
 * newInstance puts the product into the arguments. onCreateView binds the view model, registers
 * three observers and then writes that product into viewModel.product. That product change asks
 * the view model to load comments for its id. The response is handled by handleCommentResponse,
 * which either pushes the list into viewModel.comments or offers a retry dialog, and
 * handleCommentList then chooses between the list and the empty-state text.
 */
package com.velvania.shopper.app_modules.product_comment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.base.BaseFragment2
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.databinding.ProductCommentBinding
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.ResponseStates
import com.velvania.shopper.model.data.CommentModel
import com.velvania.shopper.model.response.CommentResponseItem
import com.velvania.shopper.util.Logger
import com.velvania.storeexpress.R

class ProductCommentFragment : BaseFragment2() {

    private val TAG = ProductCommentFragment::class.java.simpleName

    private lateinit var binding: ProductCommentBinding
    private lateinit var viewModel: ProductCommentViewModel
    private var bindingReady = false
    /**
     * Created once per fragment instance rather than per view, so the same adapter is reattached
     * whenever setupRecyclerView runs and only its data is swapped by replaceData.
     */
    private val adapter = CommentListAdapter(mutableListOf())

    companion object {
        // The "product" key written here is the one onCreateView checks; without it the fragment
        // never sets a product and no comments are loaded.
        fun newInstance(product: ProductItem): ProductCommentFragment {
            val fragment = ProductCommentFragment()
            val bundle = Bundle()
            bundle.putSerializable("product", product)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Log Analytics
        AnalyticsLogger.logScreenView("yorumlar")

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_comment_list, container, false)
        binding.lifecycleOwner = this
        viewModel = ViewModelProviders.of(this).get(ProductCommentViewModel::class.java)
        binding.setProductComment(viewModel)
        bindingReady = true
        setupRecyclerView()
        viewModel.commentResponse.observe(viewLifecycleOwner, Observer(this@ProductCommentFragment::handleCommentResponse))
        viewModel.comments.observe(viewLifecycleOwner, Observer(this@ProductCommentFragment::handleCommentList))
        viewModel.product.observe(viewLifecycleOwner, Observer(this@ProductCommentFragment::handleProductChange))

        // Assigning the product here is what starts loading, because the product observer
        // registered above reacts by calling loadComments.
        if (arguments?.containsKey("product") == true) {
            viewModel.product.value = arguments?.getSerializable("product") as ProductItem
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun handleProductChange(product: ProductItem?) {
        // A product with no id triggers no request, so the list stays in whatever state it already
        // had.
        product?.id?.let {
            viewModel.loadComments(it)
        }
    }

    /**
     * Loading is cleared for every response. A null response or any state other than success falls
     * through to the retry dialog. A successful response with null data becomes an empty list,
     * which shows the empty-state text.
     */
    private fun handleCommentResponse(response: CommentResponseItem?) {
        viewModel.loading.value = false
        when (response?.responseState) {
            ResponseStates.success -> {
                Logger.d(TAG, "response data success")
                viewModel.comments.value = response.data ?: arrayListOf()
            }
            else ->{
                Logger.d(TAG, "response data failed")
                showRetryDialog()
            }
        }
    }

    private fun handleCommentList(comments: List<CommentModel>?) {
        Logger.d(TAG, "Yorum listesi observer $comments")
        // In the empty case the adapter is not updated, so earlier items stay in it but are hidden
        // behind the text view.
        if (comments == null || comments.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.textView.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.textView.visibility = View.GONE
            adapter.replaceData(comments)
        }
    }

    private fun showRetryDialog() {
        val dialog = ConfirmDialog(context)
        dialog.setOkText(getString(R.string.try_again))
        dialog.setCancelText(getString(R.string.cancel))
        dialog.setOkListener { retryCommentLoad(dialog) }
        dialog.setCancelListener { dismissDialog(dialog) }
        dialog.setTitleText(getString(R.string.unsuccessful))
        dialog.setContentText(getString(R.string.check_connection_try_again))
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * The dialog is closed before reloading. A missing product or id sends an empty string as the
     * id to loadComments.
     */
    private fun retryCommentLoad(dialog: ConfirmDialog) {
        dialog.dismiss()
        val productId = viewModel.product.value?.id ?: ""
        viewModel.loadComments(productId)
    }

    private fun dismissDialog(dialog: ConfirmDialog) {
        dialog.dismiss()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        // The button listener is attached here, after inflation, because it needs binding to
        // exist.
        binding.floatingActionButton.setOnClickListener(this::openSendComment)
    }

    private fun openSendComment(view: View) {
        // Each extra falls back to an empty string when the product or that field is null, so the
        // activity always receives all three keys.
        val intent = Intent(activity, ProductSendCommentActivity::class.java)
        val productId = viewModel.product.value?.id ?: ""
        intent.putExtra("product_id", productId)
        val productName = viewModel.product.value?.title ?: ""
        intent.putExtra("product_name", productName)
        val productCategory = viewModel.product.value?.category_name ?: ""
        intent.putExtra("product_category", productCategory)
        startActivity(intent)
    }
}
