/*
 * Shows a login web page inside a themed Android Dialog and reports when that dialog closes. Every
 * constructor calls createDialog, which inflates the layout, finds the views and wires the
 * WebView, header buttons and back key before any URL is loaded. Page errors swap the WebView for
 * a no-data view whose reload button retries currentUrl, the URL saved by onReceivedError. URLs
 * accepted by overrideListener are kept out of the WebView and can close the dialog. The page
 * reaches native code through the JavaScriptInterface bound as "CDLAndroid", and callers learn of
 * closing through closeListener.
 */
package com.dh.loginsdk.web;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dh.compat.ResourceHelper;
import com.dh.loginsdk.utils.UIHelper;
import com.dh.loginsdk.web.javascript.JavaScriptInterface;
import com.dh.logsdk.log.Log;
import com.es.base.common.net.NetworkUtils;

import org.apache.http.util.EncodingUtils;

public class LoginWebDialog{

	Context mContext;
	
	private Dialog dialog;
	protected WebView webView;
	ProgressBar loadingBar;
	private View noDataView;
	private TextView headerText;
	
	/**
	 * Field initializers run before any constructor body, so this starts out null; only
	 * onReceivedError assigns it, and the reload button reads it.
	 */
	String currentUrl = this.webUrl;
	private static String HOST = System.getProperty("dh.emulator.host", "10.0.2.2");//模拟器本机地址
	private static String PORT = "30014";
	private static String backupPort = "40014";
	/**
	 * These URLs are concatenated once at class load, so changing the dh.emulator.host property
	 * afterwards does not affect them.
	 */
	public static String onlinePlayerUrl = "http://" + HOST + ":" + PORT + "/OnlinePlayer";
	public static String backupOnlinePlayerUrl = "http://" + HOST + ":" + backupPort + "/OnlinePlayer";
	public static String sessionUrl = "http://" + HOST + ":" + PORT + "/Session";
	public static String backupSessionUrl = "http://" + HOST + ":" + backupPort + "/Session";
	
	public static String loginPageUrl = "https://sdk2.login.example/sdk3/index.html";
	private String webUrl;
	
	private WebCloseListener closeListener;
	/**
	 * Stays false unless changed through setCloseWebOnOverride; when true, a URL taken by
	 * overrideListener also dismisses the dialog.
	 */
	boolean closeWebOnOverride = false;
	
	WebUrlListener overrideListener;
	
	/**
	 * createDialog must run first because it is what assigns webView; calling loadUrl before it
	 * would throw a NullPointerException.
	 */
	private LoginWebDialog(Context context, String webUrl) {
		mContext = context;
		this.webUrl = webUrl;
		final int style = ResourceHelper.getStyle("dh_login_CustomDialogAnim", mContext);
		createDialog(style);
		webView.loadUrl(this.webUrl);
	}

	public LoginWebDialog() {
	}

	private LoginWebDialog(Context context) {
		mContext = context;
		final int style = ResourceHelper.getStyle("dh_login_CustomDialogAnim", mContext);
		createDialog(style);
	}
	
	private LoginWebDialog(Context context, String webUrl, WebUrlListener linstener, int style) {
		this.overrideListener = linstener;
		mContext = context;
		this.webUrl = webUrl;
		createDialog(style);
		webView.loadUrl(this.webUrl);
	}
	
	/**
	 * Loads no URL; the caller must follow with loadUrl or postUrl.
	 */
	protected LoginWebDialog(Context context, WebUrlListener linstener, int style, boolean isHasHead) {
		this.overrideListener = linstener;
		mContext = context;
		createDialog(style);
		setHeadVisible(isHasHead);
	}
	
	private LoginWebDialog(Context context, WebUrlListener linstener) {
		this.overrideListener = linstener;
		mContext = context;
		final int style = ResourceHelper.getStyle("dh_login_CustomDialogAnim", mContext);
		createDialog(style);
	}
	public LoginWebDialog(Context context, WebUrlListener linstener, boolean isHasHead) {
		this.overrideListener = linstener;
		mContext = context;
		final int style = ResourceHelper.getStyle("dh_login_CustomDialogAnim", mContext);
		createDialog(style);
		setHeadVisible(isHasHead);
	}

	/**
	 * The top bar is set to GONE rather than INVISIBLE, so the WebView can take over its space.
	 */
	public void setHeadVisible (boolean isHasHead) {
		if (isHasHead) {
			dialog.findViewById(ResourceHelper.getId("layout_top", mContext)).setVisibility(View.VISIBLE);
		} else {
			dialog.findViewById(ResourceHelper.getId("layout_top", mContext)).setVisibility(View.GONE);
		}
	}
	
	/**
	 * The error view and the WebView are always set to opposite visibilities, so exactly one of
	 * them shows.
	 */
	private void setErrorPageVisible (boolean flag) {
		noDataView.setVisibility(flag ? View.VISIBLE : View.GONE);
		webView.setVisibility(flag ? View.GONE : View.VISIBLE);
		Log.d("shouldShowErrorPage:" + flag);
	}
	
	private void loadUrlInView (WebView webView, String url) {
		Log.d("reloadUrl:" + url);
		setErrorPageVisible(false);
		webView.loadUrl(url);
	}
	
	/**
	 * Wires the dialog views, WebView callbacks and JavaScript bridge; the layout must contain
	 * every id looked up here or findViewById returns null and the following call fails.
	 */
	private void createDialog (int style) {
		dialog = new Dialog(mContext, style);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(ResourceHelper.getLayout("dh_login_dialog_login_webview",
		        mContext));
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		loadingBar = (ProgressBar) dialog.findViewById(ResourceHelper.getId("pb_loading", mContext));

		noDataView = dialog.findViewById(ResourceHelper.getId("nodata_view", mContext));
		TextView reloadText = (TextView) noDataView.findViewById(ResourceHelper.getId("reload_btn", mContext));
		reloadText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reloading is refused while offline so the error page stays up instead of failing
				// again.
				if (mContext != null && !NetworkUtils.isNetworkAvailable(mContext)) {
					UIHelper.ShowToast(mContext, "当前状态为无网络状态，请检查网络设置");
				} else {
					loadUrlInView(webView, currentUrl);
				}
			}
		});
		TextView closeText = (TextView) noDataView.findViewById(ResourceHelper.getId("close_btn", mContext));
		closeText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismissDialog(false);
			}
		});
		
		webView = (WebView) dialog.findViewById(ResourceHelper.getId("webview", mContext));
		
		configureWebView(webView);
		
		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				String msg = "errorCode:" + errorCode + ", desc:" + description + ", failingUrl:" + failingUrl;
				loadingBar.setVisibility(View.GONE);
				// Saves the failing URL so the reload button retries that page rather than the
				// first one.
				currentUrl = failingUrl;
				setErrorPageVisible(true);
				Log.d("onReceiveError: " + msg);
			}
			
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {
				Log.d("onReceiveSSLError: " + error);
				// Cancelling makes the WebView abandon any page whose certificate raises an error.
				handler.cancel();
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				Log.d("shouldOverrideUrlLoading: " + url);
				// Returning true while offline stops the WebView from loading the link at all.
				if (mContext != null && !NetworkUtils.isNetworkAvailable(mContext)) {
					UIHelper.ShowToast(mContext, "当前状态为无网络状态，请检查网络设置");
					return true;
				} else  if (url != null && overrideListener != null && overrideListener.shouldOverrideUrl(url)) {
					if (isCloseWebOnOverride()) {
						dismissDialog(false);
					}
					return true;
				} else {
					return false;
				}
			}


			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				Log.v("onPageStarted --->>> " + url);
				
				// Repeats the override check because WebView does not call
				// shouldOverrideUrlLoading for URLs passed to loadUrl, so those are caught only
				// here; returning early also keeps the loading bar hidden.
				if (url != null && overrideListener != null && overrideListener.shouldOverrideUrl(url)) {
					if (isCloseWebOnOverride()) {
						dismissDialog(false);
					}
					return;
				}
				super.onPageStarted(view, url, favicon);
				loadingBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				
				Log.v("onPageFinished --->>> " + url);
				SslCertificate ssl = view.getCertificate();
				Log.d("ssl:" + ssl);
				loadingBar.setVisibility(View.GONE);
			}
		});
		
		webView.setWebChromeClient(new WebChromeClient(){

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult jsResult) {
				UIHelper.ShowToast(mContext, message);
				// Returning false lets the WebView also show its default alert after the toast.
				return false;
			}
			
			/**
			 * 显示日志
			 */
			@Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("onConsoleMessage, msg:" + consoleMessage.message()
                        + ", lineNumber: " + consoleMessage.lineNumber() + ", sourceId: " + consoleMessage.sourceId());
                return super.onConsoleMessage(consoleMessage);
            }
			
		});
		
		/**
		 * 处理返回键的事件
		 */
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Acting only on ACTION_UP handles each back press once; returning true for the
				// back key stops the dialog's default cancel from also running.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if(keyCode == KeyEvent.KEYCODE_BACK){
						//先看是否能后退。
						if (webView.canGoBack()) {
							webView.goBack();
						} else {
							// History is cleared before closing so a later load does not inherit
							// pages from this session.
							clearHistory();
							closeDialog(false);
						}
						
						return true;
					}
				}
				return false;
			};
		});
		
		/**
		 * 处理close按钮
		 */
		View close = dialog.findViewById(ResourceHelper.getId("img_close", mContext));
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clearHistory();
				closeDialog(false);
			}
		});
		
		/**
		 * 处理back按钮
		 */
		View goback = dialog.findViewById(ResourceHelper.getId("img_goback", mContext));
		goback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					clearHistory();
					closeDialog(false);
				}
			}
		});
		
		headerText = (TextView) dialog.findViewById(ResourceHelper.getId("header_tv", mContext));
		
		// Page scripts call the bridge methods as CDLAndroid.methodName(...).
		JavaScriptInterface javaScriptInterface = new JavaScriptInterface(mContext);
		addJavascriptInterface(javaScriptInterface, "CDLAndroid");
		setDownloadListener(mContext);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private static void configureWebView (WebView webView) {
		webView.setBackgroundColor(1);
		webView.requestFocus();

		// Software layer type turns off hardware acceleration for this view only.
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		WebSettings webSettings = webView.getSettings();
		//设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
		//调整web的cache模式
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}
	public Dialog getDialog() {
		return dialog;
	}
	
	/**
	 * 使用webview加载html文件
	 * @param webUrl 要加载的url
	 * @throws Exception
	 */
	public void loadUrl(String webUrl) throws Exception {
		// Recorded even when the WebView is missing and an exception follows.
		this.webUrl = webUrl;
		if (webView != null) {
			webView.loadUrl(webUrl);
		} else {
			throw new Exception("webView is null");
		}
	}
	
	/**
	 * 使用webview加载html文件
	 * @param webUrl 要加载的url
	 * @param param 传递到后台的参数
	 * @throws Exception
	 */
	public void postUrl(String webUrl, RequestParams param) throws Exception{
		if (webView != null) {
			// Sends the parameter string as the POST body of the request.
			webView.postUrl(webUrl, EncodingUtils.getBytes(param.getParamString(), "base64"));
		} else {
			throw new Exception("webView is null");
		}
	}

	public void addJavascriptInterface(Object client, final String interfaceName) {
        if(webView != null) {
        	webView.addJavascriptInterface(client, interfaceName);
        }
	}

	private void setDownloadListener(Context context) {
		if(webView != null) {
        	webView.setDownloadListener(new WebDownloadListener(context));
        }
	}
	
	public void clearHistory () {
		if (webView != null) {
			webView.clearHistory();
		} else {
			Log.d("tryClearHistory", "webView is null");
		}
	}
	
	/**
	 * Dismisses only when showing, but always notifies the close listener, passing isLoginSucess
	 * through, so the listener may fire on a dialog already closed.
	 */
	public void closeDialog(boolean isLoginSucess) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (closeListener != null) {
			closeListener.onClose(isLoginSucess);
		}
	}
	
	/**
	 * Used by the error page close button and by URL overrides, both of which report an
	 * unsuccessful close.
	 */
	public void dismissDialog(boolean isLoginSucess) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (closeListener != null) {
			closeListener.onClose(false);
		}
	}
	
	public void showDialog () {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	private boolean isCloseWebOnOverride() {
		return closeWebOnOverride;
	}
	
	private void setCloseWebOnOverride(boolean isCloseWebWhenOverrideUrlLoading) {
		this.closeWebOnOverride = isCloseWebWhenOverrideUrlLoading;
	}
	
	private WebCloseListener getCloseListener() {
		return closeListener;
	}

	public void setCloseListener(WebCloseListener mWebCloseListener) {
		this.closeListener = mWebCloseListener;
	}

	private void setHeaderTextRes(int textRes) {
		if (headerText != null) {
			headerText.setText(textRes);
		}
	}
	
	public void setHeaderText(String text) {
		if (headerText != null) {
			headerText.setText(text);
		}
	}
	
}
