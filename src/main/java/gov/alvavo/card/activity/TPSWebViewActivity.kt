package gov.alvavo.card.activity


import app.binding.WebPageBinding
import app.biometric.ApiService
import app.biometric.DateValidator
import bus.EventBus2
import app.core.TokenViewModel
import app.deeplink.NativeActionRouter
import app.dialog.MessageDialogBuilder
import app.event.A2ASettingEvent
import app.event.CardInfoRefreshEvent
import app.event.CardRefreshEvent
import app.event.PassCompletedEvent
import app.event.SubscriptionChangedEvent
import app.event.getColorCompat
import app.listeners.BaseActivity
import app.log.logger
import inject.ServiceProvider
import rx.DisposableBag
import app.ui.main.ActionClickListener
import app.webview.ClickActionListener
import listeners.DialogAction
import app.webview.FileDownloadListener
import app.webview.PermissionResultCallback
import app.webview.TpsWebChromeClient
import app.webview.UrlWebViewClient
import app.widget.StatusListener
import android.app.Dialog
import android.app.DownloadManager
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebSettings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.core.view.WindowInsetsControllerCompat
import androidx.activity.result.contract.ActivityResultContracts
import com.google.firebase.crashlytics.FirebaseCrashlytics
import gov.alvavo.card.R
import gov.alvavo.card.api.entity.ToolbarSetting
import gov.alvavo.card.fragment.AddAttachmentFragment
import gov.alvavo.card.service.forward.SupportType
import gov.alvavo.card.service.impl.DeleteDataJSInterface
import gov.alvavo.card.service.impl.LoadDataJSInterface
import gov.alvavo.card.service.impl.OpenUrlJSInterface
import gov.alvavo.card.service.impl.SaveDataJSInterface
import java.io.File
import java.io.IOException
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.stream.Collectors
import android.graphics.Color

class TPSWebViewActivity : BaseActivity(), StatusListener {
    lateinit var viewBiding : WebPageBinding
    /**
     * When true at finish(), a PassCompletedEvent is posted. It is set from the "pass" extra and
     * cleared once a native URL has been routed away.
     */
    private var isPassed  = false

    /**
     * Held until the location permission result arrives, then answered in
     * onRequestPermissionsResult with the origin stored next to it.
     */
    var geolocationCallback: GeolocationPermissions.Callback? = null
    var geolocationOrigin: String? = null
    var isPageReady: Boolean = false
    var pendingCount: Int = 0
    private var fromA2ASetting: Boolean = false
    lateinit var grantToken: TokenViewModel
    lateinit var sharedPreferences: SharedPreferences
    lateinit var appSession: ApiService
    private lateinit var forwardObjectCollection: NativeActionRouter
    var pendingUrl: String? = null
    var pendingTitle: String? = null
    var pendingParam: String? = null
    /**
     * Request codes that tell onActivityResult which capture intent is returning. The video code
     * falls into its generic branch and always yields an empty array.
     */
    private val albumRequestCode = 3333
    private val pictureRequestCode = 4444
    private val videoRequestCode = 5555

    /**
     * Only this request code is answered in onRequestPermissionsResult. Results for any other code
     * are ignored here.
     */
    val locationPermissionRequestCode = 1

    /**
     * "album" opens a content picker, "picture" opens the camera writing into a cache file, and
     * any other string starts video capture. If anything fails, such as no matching app or file
     * creation, the exception is recorded and onDone cancels the pending chooser so the page is
     * not left waiting.
     */
    override fun onStatus(status: String) {
        try {
            val res: Pair<Intent, Int>
            if (status == "album") {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "image/*"
                intent.putExtra("android.intent.extra.MIME_TYPES", arrayOf("image/*","video/mpeg","video/x-ms-wmv","video/mp4"))
                res = Pair(intent, albumRequestCode)
            } else if (status == "picture") {
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The authority must match a FileProvider declared for packageName +
                // ".fileprovider". Otherwise getUriForFile throws and the catch below cancels the
                // chooser.
                val photoURI : Uri = FileProvider.getUriForFile(
                    this,
                    packageName+".fileprovider", createImageFile()
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Kept because a capture with EXTRA_OUTPUT returns no data Uri. onActivityResult
                // hands this stored Uri back instead.
                cameraImageUri = photoURI
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                res = Pair(intent, pictureRequestCode)
            } else {
                val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                // No output Uri is set. Any result under the video code is answered with an empty
                // array.
                res = Pair(intent, videoRequestCode)

            }
            // The request code chosen above routes the result in onActivityResult.
            startActivityForResult(res.first, res.second)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            onDone()
        }
    }

    private var cameraImageUri: Uri? = null
    /**
     * When true, onDestroy posts a CardRefreshEvent.
     */
    private var refreshCardData: Boolean = false

    /**
     * Creates an empty .jpg in cacheDir/pic named with a yyyyMMdd_HHmmss prefix plus random digits
     * from createTempFile. mkdir only needs one level because cacheDir already exists. An
     * IOException reaches onStatus, which cancels the chooser.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {

        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val cacheDirectory = File(cacheDir, "pic")
        if (!cacheDirectory.exists()) {
            cacheDirectory.mkdir()
        }
        return File.createTempFile(
            "$timeStamp",
            ".jpg",
            cacheDirectory
        ).apply { logger.info { name } }
    }

    /**
     * Shows AddAttachmentFragment with a title and the onlyPicture flag set to true.
     */
    fun showAttachmentDialog() {
        val addAttachmentFragment = AddAttachmentFragment()
        val bundle = Bundle()
        bundle.putString("title", getString(R.string.snap2shot))
        bundle.putBoolean("onlyPicture", true)
        addAttachmentFragment.arguments = bundle
        addAttachmentFragment.show(supportFragmentManager, "dialog")
    }

    companion object {
        /**
         * A RESULT_OK under this code makes onActivityResult return RESULT_OK and finish this
         * activity too.
         */
        const val REQUEST_NONE2 = 0

        // --- helpers ---
        private fun replaceQueryParam(uri: Uri, key: String, value: String): Uri {
            logger.info { uri.toString() }
            // Rebuilds the query in its original name order, swapping in value for key or
            // appending it at the end. Example: "p?lang=en&x=1" with lang→zh-tw gives
            // "p?lang=zh-tw&x=1", and "p?x=1" gives "p?x=1&lang=zh-tw". A name repeated in the
            // input keeps only its first value, since queryParameterNames is a set and
            // getQueryParameter returns the first match.
            var replaced = false
            val paramNames = uri.queryParameterNames
            logger.info { paramNames.toString() }
            // 限制 query parameter 數量，避免異常 URL 造成 DoS
            if (paramNames.size > 50) {
                logger.warn { }
                throw RuntimeException("Too many query parameters, potential DoS risk.")
            }
            // The query is cleared and rebuilt, so every value is re-encoded by
            // appendQueryParameter.
            val builder = uri.buildUpon().clearQuery()
            for (p in paramNames) {
                val v = if (p == key) {
                    replaced = true
                    value
                } else uri.getQueryParameter(p)
                builder.appendQueryParameter(p, v)
            }
            if (!replaced) builder.appendQueryParameter(key, value)
            return builder.build()
        }

        /**
         * Copies the existing parameters, then appends every entry of params without checking for
         * overlap. A key already in the URL ends up twice. Appended entries follow HashMap
         * iteration order, not insertion order.
         */
        private fun appendParams(original: Uri, params: HashMap<String, String>): Uri {
            val existing = original.queryParameterNames
            // 限制 query parameter 數量，避免異常 URL 造成 DoS
            if (existing.size > 50) {
                logger.warn { }
                throw RuntimeException("Too many query parameters, potential DoS risk.")
            }
            val builder = original.buildUpon().clearQuery()
            for (p in existing) {
                builder.appendQueryParameter(
                    p,
                    original.getQueryParameter(p)
                )
            }
            for (e in params.entries) {
                builder.appendQueryParameter(e.key, e.value)
            }
            return builder.build()
        }
    }

    fun buildLoadUrl(srcUrl: String): String {
        val params = HashMap<String, String>()
        // A 0.0/0.0 pair is treated as having no location, and nothing is added.
        if (longitude != 0.0 || latitude != 0.0) {
            params["longitude"] = longitude.toString()
            params["latitude"] = latitude.toString()
        }
        var normalized:Uri
        // "zh_tw" and "zh" map to zh-tw, and every other language maps to en-us. The branches
        // differ only in that value.
        if (languageString == "zh_tw" || languageString == "zh") {
            // 語系強制為 zh-tw（保留其他 query、追加 token 與經緯度）
            normalized = replaceQueryParam(srcUrl.toUri(), "lang", "zh-tw")
            normalized = appendParams(normalized, params)
        } else {
            normalized = replaceQueryParam(srcUrl.toUri(), "lang", "en-us")
            normalized = appendParams(normalized, params)
        }
        logger.info { normalized.toString() }
        // replaceQueryParam is used so that each rebuild after a token refresh overwrites the
        // token rather than adding a second one.
        return if (sendToken) {
            replaceQueryParam(normalized, "token", grantTokenString).toString()
        } else {
            normalized.toString()
        }
    }

    /**
     * Splits the query into name→list-of-values groups, dividing each pair at its last '=' and
     * passing both halves through DateValidator.decode. The router then builds the Intent. A
     * malformed URL makes URI throw, which the try in onCreate turns into the unsupported-scheme
     * dialog.
     */
    fun openNativeUrl(url: String) {
        val uri = URI(url)
        val queryPairs = if (TextUtils.isEmpty(uri.query)) {
            HashMap<String, List<String>>()
        } else {
            val queryString = uri.query
            queryString.split("&")
                .stream()
                .map { param: String? ->
                    val lastIdx = param!!.lastIndexOf("=")
                    // Without an '=' after the first character, the whole piece becomes the name
                    // with an empty value. "flag" gives ("flag","") and "=x" gives ("=x","").
                    if (lastIdx <= 0) {
                        return@map Pair<String, String>(
                            DateValidator.decode(param),
                            ""
                        )
                    }
                    Pair<String, String>(
                        DateValidator.decode(param.substring(0, lastIdx)),
                        DateValidator.decode(param.substring(lastIdx + 1))
                    )
                }.collect(
                    Collectors.groupingBy(
                        { p: Pair<String, String> -> p.first },
                        { HashMap<String, List<String>>() },
                        Collectors.mapping({ p: Pair<String, String> -> p.second }, Collectors.toList())
                    ))
        }
        val action = queryPairs["target"]?.get(0)
        // If the router returns null, nothing is started, and when called from onCreate the
        // activity stays open with no page loaded.
        val intent = forwardObjectCollection.handleNativeUrl(url, type = SupportType.WEBVIEW )
        if (intent != null) {
            startActivity(intent)
            // Cleared so that finish() does not post PassCompletedEvent after handing off to a
            // native screen.
            isPassed = false
            val extras = intent.extras
            // closeView defaults to true. This activity finishes unless the Intent explicitly sets
            // that extra to false.
            if (extras != null && extras.getBoolean("closeView", true)) {
                finish()
            }
        }
    }

    /**
     * Asks before closing and shows the current toolbar title in the message. The dialog is not
     * cancelable and is kept in dialog so onDestroy can dismiss it.
     */
    private fun showConfirmDialog() {
        val messageDialog = MessageDialogBuilder(this)
        messageDialog.setTitle(getString(R.string.cancelDialog))
        messageDialog.setMessage(
            "${getString(R.string.cancelInfo)}\n${viewBiding.includedLayout.titleView.text}"

        )
        messageDialog.cancelable = false
        messageDialog.setIcon(R.drawable.status_info)
        messageDialog.setPrimaryButton(
            getString(R.string.confirm),
            ActionClickListener(4)
        )
        messageDialog.setSecondaryButton(
            getString(R.string.cancel),
            ClickActionListener(this,3)
        )
        dialog = messageDialog.createDialog().apply {
            show()
        }
    }

    /**
     * Derives a file name from the URL, Content-Disposition and MIME type, then queues it with
     * DownloadManager into the public Downloads folder, with a notification shown while running
     * and on completion.
     */
    fun startFileDownload(downloadUrl: String, contentDisposition: String, mimetype: String) {
        logger.info { "mimetype:${mimetype}" }
        logger.info { "url:${downloadUrl}" }
        var requestFileType: String =
            URLUtil.guessFileName(
                downloadUrl,
                contentDisposition,
                mimetype
            )
        // Every ".bin" in the guessed name becomes ".pdf", so "report.bin" is saved as
        // "report.pdf".
        requestFileType = requestFileType.replace(".bin", ".pdf")
        logger.info { "filename:${requestFileType}" }
        // Only http and https URLs are queued. Any other scheme, such as data: or blob:, is
        // skipped without a message.
        if ((downloadUrl.startsWith("http://"))
            || downloadUrl.startsWith("https://")
        ) {
            logger.info { "downloadUrl:${downloadUrl}" }
            val dm = getSystemService(DOWNLOAD_SERVICE ) as DownloadManager
            val request = DownloadManager.Request(downloadUrl.toUri())
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setMimeType(mimetype)
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, requestFileType)
            request.setTitle(requestFileType)

            dm.enqueue(request)
            logger.info {  }
        }
    }


    /**
     * Order matters. A hidden back logo with the close button enabled, or a hidden toolbar, asks
     * for confirmation. Otherwise the web history is used, and only at its start does the activity
     * close.
     */
    override fun onBackPressed() {
        val webView = viewBiding.webView
        logger.info { webView.canGoBack() }
        if (viewBiding.includedLayout.logoView.visibility == View.INVISIBLE && closeButtonEnabled) {
            showConfirmDialog()
        } else if (toolbarHidden) {
            showConfirmDialog()
        } else if (webView.canGoBack()) {
            webView.goBack()
        } else {
            // finishAfterTransition ends in finish(), so the events posted there still fire on
            // this path.
            super.finishAfterTransition()
            overridePendingTransition(
                R.anim.activity_stack_in,
                R.anim.activity_stack_out
            )
        }
    }

    /**
     * Registered as field initializers because registerForActivityResult must run before the
     * activity is started. The 0 and 1 passed to PermissionResultCallback tell the two launchers
     * apart.
     */
    val attachmentLauncher: ActivityResultLauncher<String> =
        this.registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this, 0)
        )


    val captureLauncher: ActivityResultLauncher<String> =
        this.registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this, 1)
        )

    /**
     * An empty array tells the WebView that the chooser was cancelled. Clearing the field stops a
     * later onActivityResult from answering the same request a second time.
     */
    override fun onDone() {
        filePathCallback?.onReceiveValue(arrayOf())
        filePathCallback = null
    }

    val defaultToolbarSetting = ToolbarSetting(
        false,
        toolBarColor = "#FFFFFF",
        toolbarTitleColor = "#000000",
        backIconColor = "#FFFFFF",
        closeIconColor = "#FFFFFF",
        statusBarColor = "#FFFFFF"
    )
    var dialog: Dialog? = null
    var titleText: String? = null
    private var isSubscribe: Boolean = false
    private var cardId: String? = null
    /**
     * The WebView's pending file chooser callback. Each path here that answers it sets it to null
     * afterwards.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * 是否顯示控制按鈕列
     */
    private var closeButtonEnabled: Boolean = false
    /**
     * 是否隱藏工具列
     */
    private var toolbarHidden: Boolean = false
    /**
     * Both values left at 0.0 mean buildLoadUrl adds no coordinates.
     */
    private var longitude: Double = 0.0
    private var latitude: Double = 0.0
    private var sendToken: Boolean = true
    private var grantTokenString: String = ""
    /**
     * Delegates to grantTokenString, so writes through this property change the token used by
     * buildLoadUrl.
     */
    var grantTokenValue: String by this::grantTokenString

    /**
     * All setup runs inside component?.apply. If the component is null, the ?: return leaves only
     * the inflated layout on screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBiding = WebPageBinding.inflate(layoutInflater)
        setContentView(viewBiding.rootView)
        applicationInstance.component?.apply {
            //init binding
            this.self.also {
                // These casts throw ClassCastException if the component supplies objects of other
                // types.
                grantToken = (it.activity as ServiceProvider).get() as TokenViewModel
                sharedPreferences = this.appComponent.preferences.get() as SharedPreferences
                appSession = (it.callbacks as ServiceProvider).get() as ApiService
                forwardObjectCollection = NativeActionRouter(this@TPSWebViewActivity, sharedPreferences)
        }
            // 取引射參數
            val b = intent.extras!!
            // The extras are required, and the line above throws without them. sendToken defaults
            // to true when the extra is absent.
            sendToken = b.getBoolean("sendToken",true)
            // Seeds the token from the LiveData's current value before the observer below runs.
            grantToken.value?.let { grantTokenString = it.grantToken }

            viewBiding.webView.apply {
                // The four interfaces are exposed to page scripts under these names, and the three
                // data interfaces share one SharedPreferences instance.
                addJavascriptInterface(SaveDataJSInterface(this, sharedPreferences), "saveData")
                addJavascriptInterface(LoadDataJSInterface(this, sharedPreferences), "loadData")
                addJavascriptInterface(DeleteDataJSInterface(this, sharedPreferences), "deleteData")
                addJavascriptInterface(OpenUrlJSInterface(this@TPSWebViewActivity), "openUrl")
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                // Combined with LOAD_NO_CACHE, every load goes to the network. finish() clears the
                // cache again.
                clearCache(true)
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                settings.setSupportMultipleWindows(true)
                settings.domStorageEnabled = true
                settings.javaScriptEnabled = true
                val pInfo : PackageInfo = packageManager.getPackageInfo(packageName, 0);
                val version : String? = pInfo.versionName;

                val ua = settings.userAgentString
                // Appends an app marker and versionName to the default user agent. A null
                // versionName is appended as the text "null".
                settings.userAgentString = ua + " TaipeiPassApp/" + version
                settings.setGeolocationEnabled(true);

                // Setup WebView client
                webChromeClient = TpsWebChromeClient(this@TPSWebViewActivity, viewBiding)
                webViewClient = UrlWebViewClient(this@TPSWebViewActivity, viewBiding, 0)
                viewBiding.webView.setDownloadListener(FileDownloadListener(this@TPSWebViewActivity))
            }

            var idx: Int
            var targetUrl = b.getString("url", "")
            // The URL is trimmed and passed through DateValidator.encode before the scheme checks
            // below.
            targetUrl = DateValidator.encode(targetUrl!!.trim())
            val title: String? = b.getString("title", "")
            isSubscribe = b.getBoolean("isSubscribe", false)
            cardId = b.getString("cardId", null)
            closeButtonEnabled = b.getBoolean("closeBtn", false)
            longitude = b.getDouble("longitude", 0.0)
            latitude = b.getDouble("latitude", 0.0)
            refreshCardData = b.getBoolean("refreshCardData", false)
            fromA2ASetting = b.getBoolean("fromA2ASetting", false)
            logger.info { b.getBoolean("pass", false) }
            isPassed = b.getBoolean("pass", false)
            val toolbarSetting: ToolbarSetting? = b.getParcelable<ToolbarSetting>("toolbarSetting")


            titleText = title
            val extraParam: String? = b.getString("extraParam", null)

            // Setup toolbar
            setTitle(title)

            //binding
            val bindingpath = viewBiding
            val appBarBinding = bindingpath.includedLayout
            val logoView = appBarBinding.logoView

            // 標題
            val titleView = appBarBinding.titleView
            // Reads back the title just passed to setTitle.
            titleView.text = this@TPSWebViewActivity.title

            logoView.setOnClickListener(ClickActionListener(this@TPSWebViewActivity,0))
            val menuView = appBarBinding.menuView


            val menu = getString(R.string.menu)

            // Setup right menu
            menuView.contentDescription = menu
            menuView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_close, null))


            // Toggle visibility based on close button setting
            if (closeButtonEnabled) {
                if (cardId == null) {
                    logoView.visibility = View.INVISIBLE
                } else {
                    logoView.visibility = View.VISIBLE
                }
                menuView.visibility = View.VISIBLE
            } else {
                logoView.visibility = View.VISIBLE
                menuView.visibility = View.INVISIBLE
            }

            // toolbarHidden is true only when a setting is present and disabled. With no setting,
            // the status bar icons are set to the dark-background style below.
            if (toolbarSetting != null) {
                toolbarHidden = !toolbarSetting.enable

                if (toolbarSetting.enable) {
                    if (toolbarSetting.toolbarTitleColor != null) {
                        // A malformed color string makes Color.parseColor throw. This block is
                        // outside the try further down.
                        titleView.setTextColor(Color.parseColor(toolbarSetting.toolbarTitleColor))
                    }
                    if (toolbarSetting.backIconColor != null) {
                        logoView.imageTintList =
                            ColorStateList.valueOf(Color.parseColor(toolbarSetting.backIconColor))
                    }
                    if (toolbarSetting.closeIconColor != null) {
                        menuView.imageTintList =
                            ColorStateList.valueOf(Color.parseColor(toolbarSetting.closeIconColor))
                    }
                    if (toolbarSetting.toolBarColor != null) {
                        val color = Color.parseColor(toolbarSetting.toolBarColor)
                        appBarBinding.toolbar.setBackgroundColor(color)
                        viewBiding.contentLayout.setBackgroundColor(color)
                    } else {
                        // When no toolbar color is given, the content background falls back to the
                        // app's main blue, and the toolbar keeps its own color.
                        val color: Int = getColorCompat(resources, R.color.taipei_main_blue)
                        viewBiding.contentLayout.setBackgroundColor(color)
                    }

                    // buttonSetting overrides the closeBtn-based visibility above. close=true also
                    // enables the confirm-on-back path.
                    if (toolbarSetting.buttonSetting != null) {
                        if (toolbarSetting.buttonSetting?.back == false) {
                            logoView.visibility = View.INVISIBLE
                        }
                        if (toolbarSetting.buttonSetting?.close == true) {
                            closeButtonEnabled = true
                            menuView.visibility = View.VISIBLE
                        } else {
                            menuView.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    // With the toolbar disabled, the app bar is removed and a floating icon acts
                    // as the close control with light status bar icons.
                    appBarBinding.appBar.visibility = View.GONE
                    viewBiding.iconView.visibility = View.VISIBLE
                    viewBiding.iconView.setOnClickListener(ClickActionListener(this@TPSWebViewActivity,2))
                    val controller = WindowInsetsControllerCompat(
                        window,
                        window.decorView
                    )
                    controller.isAppearanceLightStatusBars = true

                    if(toolbarSetting.toolBarColor != null){
                        viewBiding.contentLayout.setBackgroundColor(
                            Color.parseColor(toolbarSetting.toolBarColor)
                        )
                    }

                    if(toolbarSetting.buttonSetting != null){
                        if(toolbarSetting.buttonSetting?.back == false){
                            logoView.visibility = View.INVISIBLE
                        }
                        // Only an explicit false hides the floating icon. A null close value
                        // leaves it visible.
                        if(toolbarSetting.buttonSetting?.close == false){
                            viewBiding.iconView.visibility = View.INVISIBLE
                        } else {
                            viewBiding.iconView.visibility = View.VISIBLE
                        }
                    }

                    if(toolbarSetting.closeIconColor != null){
                        viewBiding.iconView.imageTintList =
                            ColorStateList.valueOf(Color.parseColor(toolbarSetting.closeIconColor))
                    }
                }
            } else {
                val controller = WindowInsetsControllerCompat(
                    window,
                    window.decorView
                )
                controller.isAppearanceLightStatusBars = false
            }

            menuView.setOnClickListener(ClickActionListener(this@TPSWebViewActivity,1))

            try {
                when {
                    targetUrl.startsWith("native://") -> {
                        openNativeUrl(targetUrl)
                        return
                    }
                    targetUrl.startsWith("http://") || targetUrl.startsWith("https://") -> {}
                    else -> {
                        var protocolSupported = false
                        idx = targetUrl.split("://").size
                        if (idx <= 1) {
                            targetUrl = "http://${ targetUrl.split("://")[0]
                                }"
                            protocolSupported = true
                        }
                        if (!protocolSupported) {
                            throw IOException("Not support")
                        }
                    }
                }

                // The observer reloads the page on every token emission, so a refreshed token
                // reloads it with the new value. A null emission reuses the previous token.
                if (sendToken) {
                    hideLoading()
                    // Load the page once the grant token is available
                    grantToken.observe(this@TPSWebViewActivity) { token ->
                        if (token != null) {
                            grantTokenString = token.grantToken
                        }
                        var loadUrl = buildLoadUrl(targetUrl)
                        if (!extraParam.isNullOrEmpty()) {
                            // extraParam is appended as raw text after the built URL, so it must
                            // carry its own separator, such as "&k=v".
                            loadUrl += extraParam
                        }
                        viewBiding.webView.loadUrl(loadUrl)
                    }
                } else {
                    // Without a token, the URL is built and loaded exactly once.
                    targetUrl = buildLoadUrl(targetUrl)
                    logger.info { }
                    viewBiding.webView.loadUrl(targetUrl)
                }
            } catch (e: Exception) {
                this@TPSWebViewActivity.showDialog(this@TPSWebViewActivity.getString(R.string.common_error), this@TPSWebViewActivity.getString(R.string.scheme_not_support), R.drawable.m_warning, DialogAction(this@TPSWebViewActivity, 2))
            }
        }?: return
    }

    /**
     * A non-OK result cancels the chooser. A RESULT_OK under REQUEST_NONE2 passes RESULT_OK on and
     * closes. Other codes are routed to the chooser by their capture type.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logger.info { }
        if (resultCode == RESULT_OK) {
            logger.info { data.toString() }
            if (requestCode == REQUEST_NONE2) {
                setResult(RESULT_OK)
                finish()
            } else {
                if(requestCode == albumRequestCode){
                    if(data!=null){
                        logger.info { data.data.toString() }
                        if (filePathCallback != null) {
                            // Only the single Uri in data.data is returned, and no other selected
                            // items are read.
                            filePathCallback?.onReceiveValue(arrayOf(data.data!!))
                        }
                    } else {
                        filePathCallback?.onReceiveValue(arrayOf())
                    }
                } else if(requestCode == pictureRequestCode){
                    logger.info { cameraImageUri.toString() }
                    // The camera result carries no Uri, so the one stored in onStatus is returned.
                    if (cameraImageUri != null) {

                        filePathCallback?.onReceiveValue(arrayOf(cameraImageUri!!))
                    } else {
                        filePathCallback?.onReceiveValue(arrayOf())
                    }
                } else {
                    filePathCallback?.onReceiveValue(arrayOf())
                }
                // Cleared in every branch of the OK path so the chooser is never answered twice.
                filePathCallback = null
            }
        } else {
            filePathCallback?.onReceiveValue(arrayOf())
            filePathCallback = null
        }
    }




    override fun finish() {
        super.finish()
        viewBiding.webView.clearCache(true);
        logger.info { }
        // isPassed takes precedence, so at most one of these two events is posted per finish.
        if(isPassed){
            EventBus2.bus.emitIfActive(PassCompletedEvent())
        } else if(fromA2ASetting){
            EventBus2.bus.emitIfActive(A2ASettingEvent())
        }
    }

    private val disposables: DisposableBag = DisposableBag()
    override fun onDestroy() {
        super.onDestroy()
        // Each event below is checked on its own, so one onDestroy can post up to three.
        if(isSubscribe){
            EventBus2.bus.emitIfActive(SubscriptionChangedEvent())
        }
        if (cardId != null && cardId!!.isNotEmpty()) {
            EventBus2.bus.emitIfActive(CardInfoRefreshEvent(cardId!!))
        }
        if (refreshCardData) {
            EventBus2.bus.emitIfActive(CardRefreshEvent())
        }
        disposables.dispose()
        // Dismissing a dialog that is still showing keeps it from outliving its window.
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == locationPermissionRequestCode) {
            // A denial, or an empty result from a cancelled request, counts as not allowed.
            // Passing retain=false means the page is asked again next time.
            val allow = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
            geolocationCallback?.invoke(geolocationOrigin, allow, false)
        }
    }

}
