/*
 * Shows one product's detail screen. loadData sizes the top spacer, observes the view model's
 * product event, and only then asks the view model to load the product whose id came in the
 * navigation arguments. Each product it receives fills the binding, logs a view event, puts the
 * brief introduction into the web view and gives the images to the banner. The buy and add-to-cart
 * buttons both open a quantity dialog whose callback passes the product and count to the view
 * model. completeEvent and the cart menu item both navigate to tab 2, and banner autoplay follows
 * onResume and onPause.
 */
package com.braberen.xls.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import app.ui.ImageLoadUtils
import app.core.util.StatusBarUtil
import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.widget.banner.ImageLoader
import com.umeng.analytics.MobclickAgent
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.ProductDetailBinding
import com.braberen.xls.model.bean.ImageInfo
import com.braberen.xls.model.bean.Product
import com.braberen.xls.view.dialog.CallDialog
import com.braberen.xls.view.dialog.SkuDialog
import com.braberen.xls.vm.ProductViewModel

class ProductFragment : BaseBindingFragment<ProductDetailBinding>() {

    private val args: ProductFragmentArgs by navArgs()
    private val viewModel: ProductViewModel by viewModels { FactoryProvider.provideFactory(this) }

    companion object {
        /**
         * Page template with a single %s placeholder in the body, which String.format fills with
         * the product's brief introduction; any literal percent sign added to this template must
         * be written as %%.
         */
        private const val HTML =
            "<!DOCTYPE html>\n<html>\n\n<head>\n  <meta charset=\"utf-8\">\n  <meta name=\"viewport\" content=\"initial-scale=1.0, user-scalable=no, width=device-width,viewport-fit=cover\">\n  <meta name=\"format-detection\" content=\"telphone=no, email=no\" />\n  <meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\" />\n  <meta-data android:name=\"android.max_aspect\" android:value=\"ratio_float\" />\n  <title>h5-mobile</title>\n</head>\n\n\n\n<body>\n %s \n</body>\n\n</html>"
    }

    /**
     * Reads the product bound to the view, so a click before the first product arrives does
     * nothing.
     */
    class BuyClickListener(private val fragment: ProductFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val product = fragment.mBinding.product ?: return
            val imageUrl = fragment.viewModel.loginHelper.productImageUrl
            // The dialog gets the image base URL, the product and 3; once it returns a count, the
            // event is logged with flag 0 and the product and count go to submitProduct.
            SkuDialog(imageUrl, product, 3) { count ->
                MobclickAgent.onEventObject(
                    fragment.requireContext(),
                    "addToCart", mapOf(
                        "code" to product.pno, "name" to "${product.productName}",
                        "count" to "$count", "flag" to "0"
                    )
                )
                fragment.viewModel.submitProduct(product, count)
            }.showDialog(fragment.childFragmentManager)
        }
    }

    /**
     * Same flow as BuyClickListener, except that the logged flag is 1 and the count goes to
     * addToCart.
     */
    class AddToCartClickListener(private val fragment: ProductFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val product = fragment.mBinding.product ?: return
            val imageUrl = fragment.viewModel.loginHelper.productImageUrl
            SkuDialog(imageUrl, product, 3) { count ->
                MobclickAgent.onEventObject(
                    fragment.requireContext(),
                    "addToCart", mapOf(
                        "code" to product.pno, "name" to "${product.productName}",
                        "count" to "$count", "flag" to "1"
                    )
                )
                fragment.viewModel.addToCart(product, count)
            }.showDialog(fragment.childFragmentManager)
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.cart, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must be set before the menu is built, or onCreateOptionsMenu is not called and the cart
        // item never appears.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuCart -> {
                // Navigation runs inside withUserInfo's callback; any exception thrown by navigate
                // is caught and ignored, so the tap then has no visible effect.
                viewModel.loginHelper.withUserInfo {
                    try {
                        findNavController().navigate(ProductFragmentDirections.actionToTab(2))
                    } catch (e: Exception) {
                    }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        mBinding.banner.resumeAutoPlay()
    }

    override fun onPause() {
        super.onPause()
        mBinding.banner.stopAutoPlay()
    }

    override fun getLayoutRes() = R.layout.frg_product

    override fun loadData() {
        super.loadData()

        // Top spacer covers the status bar plus the toolbar
        mBinding.viewTop.apply {
            // Both heights are in pixels, e.g. a 63 px status bar plus a 147 px toolbar gives a
            // 210 px spacer.
            layoutParams.height = StatusBarUtil.getStatusBarHeight(requireContext()) + mBinding.toolbar.layoutParams.height
        }

        // Registered with the fragment as lifecycle owner; each product it receives rebinds the
        // whole screen.
        viewModel.productEvent.observe(this, Observer<Product> { product ->
            mBinding.product = product
            MobclickAgent.onEventObject(
                requireContext(),
                "viewProduct", mapOf(
                    "code" to product.pno, "name" to "${product.productName}"
                )
            )
            // The web view is reloaded only when a brief introduction exists; otherwise it keeps
            // its previous content.
            product?.jpmProductSaleNew?.briefIntroduction?.let {
                mBinding.webView.loadDataWithBaseURL(
                    null,
                    String.format(HTML, it),
                    "text/html",
                    "utf-8",
                    null
                )
            }

            mBinding.banner.apply {
                // The banner receives ImageInfo entries, and the image loader set below turns each
                // one into a URL.
                setImages(product?.productImages)
                start()
            }
        })
        // The result of this request arrives through the productEvent observer above.
        viewModel.loadProduct(args.productId)

        mBinding.btnBuyNow.setOnClickListener(BuyClickListener(this))
        mBinding.btnAddToCart.setOnClickListener(AddToCartClickListener(this))

        mBinding.tvServiceTel.setOnClickListener {
            // Opens the call dialog with a single fixed number.
            CallDialog(arrayListOf("4001234567")).showDialog(childFragmentManager)
        }

        viewModel.completeEvent.observe(this, Observer<Unit> {
            // Each completion signal from the view model leads to tab 2, the same destination as
            // the cart menu item.
            findNavController().navigate(ProductFragmentDirections.actionToTab(2))
        })

        mBinding.banner.setImageLoader(object : ImageLoader {
            override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                // The URL is productImageUrl with the image's link appended, e.g. base "img/" and
                // link "a.jpg" give "img/a.jpg".
                val imageInfo = path as? ImageInfo
                ImageLoadUtils.loadImage(
                    imageView!!, viewModel.loginHelper.productImageUrl + imageInfo?.imageLink
                )
            }
        })

        mBinding.banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Taken from the currently bound product; it is 0 when there is no product or no
                // image list.
                val max = mBinding.product?.productImages?.size ?: 0
                // Positions above the image count leave the shown count unchanged.
                if (position > max) return
                // Shown as the page's number, e.g. 1 of /3
                mBinding.count = position + 1
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
    }
}
