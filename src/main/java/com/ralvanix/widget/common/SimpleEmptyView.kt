/*
 * Hosts a loading, empty or error panel inflated into this frame, filling one shared set of child
 * views differently per state. Texts, images and the loading indicator type are read from XML
 * attributes in init. showState then sets each child's visibility by testing a bit of showType,
 * and wires retryAction either to the retry button or to the whole view. The lazy child lookups
 * rely on the inflate at the start of init having already run.
 */
package com.ralvanix.widget.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralvanix.util.exp.BaseException
import com.ralvanix.widget.R
import app.util.NetworkUtils

/**
 * 数据容器控件：显示加载中、数据为空、出错等状态
 *
 * show_type 中的各个标志位决定对应的子控件是否显示
 */
class SimpleEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Used when the loading_type attribute is absent or empty.
     */
    private val indicatorType = "BallSpinFadeLoaderIndicator"

    private var emptyTitle: String? = ""
    private var emptyDesc: String? = ""
    private var emptyRetryText: String? = ""
    private var errorTitle: String? = ""
    private var errorDesc: String? = ""
    private var errorRetryText: String? = ""
    private var errorNetTitle: String? = ""
    private var loadingText: String? = ""
    /**
     * Bit mask tested by visibilityFor: 1 is the loading indicator and 2 the loading text. 4, 8,
     * 16 and 32 are the empty image, title, detail and button; 64, 128, 256 and 512 are the same
     * four in the error state.
     */
    private var showType = 0

    private var emptyImage: Drawable? = null
    private var errorImage: Drawable? = null
    private var errorNetImage: Drawable? = null

    /**
     * Read when showState runs, so it must be assigned before showing the empty or error state for
     * a click to be wired.
     */
    var retryAction: (() -> Unit)?=null

    private val loadingView by lazy { findViewById<LoadingIndicatorView>(R.id.loadingView) }
    private val ivLogo by lazy { findViewById<ImageView>(R.id.ivLogo) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val tvDetail by lazy { findViewById<TextView>(R.id.tvDetail) }
    private val btnRetry by lazy { findViewById<Button>(R.id.btnRetry) }

    init {
        LayoutInflater.from(context).inflate(R.layout.simple_empty_view, this, true)
        val array = context.obtainStyledAttributes(attrs, R.styleable.SimpleEmptyView)
        // Default 207 is 1+2+4+8+64+128: the indicator, loading text, both images and both titles
        // show, while the detail texts and retry buttons stay hidden unless the attribute enables
        // them.
        showType = array.getInteger(R.styleable.SimpleEmptyView_show_type, 207)
        emptyTitle = array.getString(R.styleable.SimpleEmptyView_empty_title)
        emptyDesc = array.getString(R.styleable.SimpleEmptyView_empty_desc)
        emptyRetryText = array.getString(R.styleable.SimpleEmptyView_empty_retry_txt)
        emptyImage = array.getDrawable(R.styleable.SimpleEmptyView_empty_img)
        errorTitle = array.getString(R.styleable.SimpleEmptyView_error_title)
        errorDesc = array.getString(R.styleable.SimpleEmptyView_error_desc)
        errorRetryText = array.getString(R.styleable.SimpleEmptyView_error_retry_txt)
        errorImage = array.getDrawable(R.styleable.SimpleEmptyView_error_img)
        errorNetImage = array.getDrawable(R.styleable.SimpleEmptyView_error_net_img)
        errorNetTitle = array.getString(R.styleable.SimpleEmptyView_error_net_title)
        loadingText = array.getString(R.styleable.SimpleEmptyView_loading_txt)
        var type: String? = indicatorType
        val loadType = array.getString(R.styleable.SimpleEmptyView_loading_type)
        if (!TextUtils.isEmpty(loadType)) {
            type = loadType
        }
        loadingView.setIndicator(type ?: "")
        array.recycle()
    }

    /**
     * 显示状态
     * [state] 状态 1 加载中，2 数据为空，3 出错了，其他值只显示控件本身
     * [e] 当显示错误类型的时候，配置错误提示,主要目的是检测是否是网络问题还是其他问题
     */
    fun showState(state: Int, e: Exception?=null) {
        // Listeners are cleared first so a retry click wired by an earlier state does not carry
        // over into loading, or into a state without retryAction.
        visibility = View.VISIBLE
        setOnClickListener(null)
        btnRetry.setOnClickListener(null)

        // Any state other than 1, 2 or 3 only makes the view visible and clears listeners, leaving
        // the children as they were.
        when (state) {
            1 -> {
                // 加载中
                loadingView.visibility = visibilityFor(1)

                // The loading text needs both flag 2 and a non-empty loadingText. An empty one
                // hides the title even when the flag is set.
                tvTitle.visibility = visibilityFor(2)
                if (TextUtils.isEmpty(loadingText)) {
                    tvTitle.visibility = View.GONE
                } else {
                    tvTitle.text = loadingText
                }
                ivLogo.visibility = View.GONE
                tvDetail.visibility = View.GONE
                btnRetry.visibility = View.GONE
            }

            2 -> {
                // 显示空态
                loadingView.visibility = View.GONE

                ivLogo.visibility = visibilityFor(4)
                ivLogo.setImageDrawable(emptyImage)

                tvTitle.visibility = visibilityFor(8)
                tvTitle.text = emptyTitle

                tvDetail.visibility = visibilityFor(16)
                tvDetail.text = emptyDesc

                btnRetry.visibility = visibilityFor(32)
                btnRetry.text = emptyRetryText

                // When the mask hides the button, the whole view takes the click instead, so retry
                // stays reachable.
                if (retryAction!=null) {
                    if (visibilityFor(32) == View.VISIBLE) {
                        btnRetry.setOnClickListener{ retryAction?.invoke() }
                    } else {
                        setOnClickListener { retryAction?.invoke() }
                    }
                }
            }

            3 -> {
                // 显示出错状态
                loadingView.visibility = View.GONE

                // The network image and title are used only when no connection is reported and the
                // exception is not a BaseException. A null e with no network therefore still picks
                // them.
                if (!NetworkUtils.isNetworkConnected(context) && e !is BaseException) {
                    ivLogo.setImageDrawable(errorNetImage)
                    tvTitle.text = errorNetTitle
                } else {
                    ivLogo.setImageDrawable(errorImage)
                    tvTitle.text = errorTitle
                }

                ivLogo.visibility = visibilityFor(64)
                tvTitle.visibility = visibilityFor(128)

                tvDetail.visibility = visibilityFor(256)
                tvDetail.text = errorDesc

                btnRetry.visibility = visibilityFor(512)
                btnRetry.text = errorRetryText

                if (retryAction!=null) {
                    if (visibilityFor(512) == View.VISIBLE) {
                        btnRetry.setOnClickListener{ retryAction?.invoke() }
                    } else {
                        setOnClickListener { retryAction?.invoke() }
                    }
                }
            }
        }
    }
    /**
     * 获取描述的visibility
     */
    private fun visibilityFor(flag: Int) = if ((showType and flag) == flag) View.VISIBLE else View.GONE

    /**
     * 显示加载状态
     */
    fun showLoading(message: String?) {
        // A null or empty message keeps the previous loadingText.
        if (!TextUtils.isEmpty(message)) loadingText = message
        showState(1)
    }

    /**
     * 设置是否显示loading，在显示完页面之后设置
     */
    fun setLoadingShowing(isShow: Boolean) {
        // Touches only the indicator, so the texts and images from the last showState remain.
        loadingView.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
