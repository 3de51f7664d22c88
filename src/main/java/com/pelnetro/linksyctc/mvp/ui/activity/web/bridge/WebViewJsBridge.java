/*
 * Page JavaScript calls these methods through the WebView interface, and each one hands its work
 * to the hosting activity or to utility classes. showBgcolor parses a "color,mode" string into the
 * backgroundColor field, and applyTransparency then reads that field when it asks the activity to
 * redraw.
 */
package com.pelnetro.linksyctc.mvp.ui.activity.web.bridge;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.pelnetro.linksyctc.entity._req.RedeemBuyGoldCode;
import com.pelnetro.linksyctc.entity.other.WebActionBean;
import com.pelnetro.linksyctc.mvp.ui.activity.web.WebViewPromotionActivity;
import com.pelnetro.linksyctc.utils.ColorUtils;
import com.pelnetro.linksyctc.utils.LogUtils;
import com.pelnetro.linksyctc.utils.StringUtils;
import com.pelnetro.linksyctc.utils.ToastUtils;
import com.pelnetro.linksyctc.utils.UserUtils;

/** 
 * 通用网页使用
 * 定义JS需要调用的方法
 * JS接口类 
 *  
 */  
public class WebViewJsBridge{

	private WebViewPromotionActivity activity;
	private String backgroundColor;

	public WebViewJsBridge(WebViewPromotionActivity activity){
		this.activity = activity;
	}

	/** 
	 * 解析网页传来的动作
	 *  
	 * @param actions 
	 */
	@JavascriptInterface
	public void action(String actions){
		LogUtils.d(actions);
		Gson gson = new Gson();
		WebActionBean bean = gson.fromJson(actions,WebActionBean.class);
		if(bean == null)return;
		LogUtils.d(bean.toString());
		bean.getPaytype();
	}


	/** 
	 * 设置背景透明度
	 * @param color 
	 */
	@JavascriptInterface
	public void showBgcolor(String color) {
		// Reset on every call, so a missing or invalid color falls back to this default.
		backgroundColor = "#ffffffff";
		LogUtils.log("bgcolor : "+color);
		if(StringUtils.isEmpty(color)){
			applyTransparency(TransparencyMode.NoTransparent);
			return;
		}
		String[] colors = color.split(",");
		// Reached when the input is only commas, because split drops trailing empty strings and
		// "," gives an empty array.
		if(colors.length == 0){  
			applyTransparency(TransparencyMode.Transparent);
		}else{
			if(ColorUtils.isValidColor(colors[0])){
				backgroundColor = ColorUtils.toColorString(colors[0]);
			}
			// Only a second field of exactly "2" selects NoTransparent: "#ff0000,2" does, while
			// "#ff0000" or "#ff0000,1" fall to Transparent.
			if(colors.length == 2 && colors[1].equals("2")){
				applyTransparency(TransparencyMode.NoTransparent); 
			}else{
				applyTransparency(TransparencyMode.Transparent);
			} 
		}
	}

	/** 
	 * 兑换会员
	 * @param actions 
	 */
	@JavascriptInterface
	public void exchangeMember(String actions){
		LogUtils.d("receive data: " + actions);
		String userId = UserUtils.getUserId(activity);
		// With no stored user id, the redeem step is skipped and a toast tells the user to log in
		// again.
		if (StringUtils.isEmpty(userId)) { 
			ToastUtils.show("用户异常，请重新登陆");
			return;
		}  
		new RedeemBuyGoldCode(actions,userId);
	}


	/** 
	 * 打开登陆页面
	 */
	@JavascriptInterface
	public void doLogin(){
		activity.startLogin(false);
	}



	public void applyTransparency(TransparencyMode mode) {  
		// Always passes full alpha with the current backgroundColor, so callers set that field
		// first.
		activity.updateBackground(1.0F, backgroundColor);
	} 



	public enum TransparencyMode
	{
		Transparent,
		NoTransparent
	}

}
