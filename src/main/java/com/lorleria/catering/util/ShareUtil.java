/*
 * Sends share content through ShareSDK to QQ, QZone, WeChat chat or WeChat Moments, one static
 * method per target with no shared state. Each method fills a new Platform.ShareParams, shortens
 * long fields, looks up the platform by its NAME and calls share. The QQ and QZone methods skip
 * empty or null fields, while the WeChat methods set title, text and URL unconditionally.
 */
package com.lorleria.catering.util;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareUtil {
	/**
	 * Null or empty arguments leave the matching field unset; the title is capped at 50
	 * characters.
	 */
	public static void ShareQQ(String title,String titleUrl,String text,String imageUrl){
		Platform.ShareParams sp = new Platform.ShareParams();
		if(!TextUtils.isEmpty(title)){
			// A 60-character title keeps characters 0 to 49, so exactly 50 are sent.
			if(title.length() > 50){
				sp.setTitle(title.substring(0, 50));
			}else{
				sp.setTitle(title);
			}
		}
		if (!TextUtils.isEmpty(titleUrl)) {
			sp.setTitleUrl(titleUrl);  //网友点击跳转的网址
        }
        if (!TextUtils.isEmpty(text)) {
        	sp.setText(text);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
			sp.setImageUrl(imageUrl);
		}
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // All three callbacks are empty, so completion, cancellation and errors are silently
        // ignored.
        qq.setPlatformActionListener(new PlatformActionListener(){
			@Override
			public void onCancel(Platform platform, int action) {				
			}
			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> res) {	
			}
			@Override
			public void onError(Platform platform, int action, Throwable throwable) {				
			}});
        qq.share(sp);
	}

	public static void ShareQZone(String title,String titleUrl,String text,String imageUrl){
		Platform.ShareParams sp = new Platform.ShareParams();
		// QZone is sent as a web page type, whereas ShareQQ sets no share type.
		sp.setShareType(Platform.SHARE_WEBPAGE);  //分享网页
		if(!TextUtils.isEmpty(title)){
			if(title.length() > 50){
				sp.setTitle(title.substring(0, 50));
			}else{
				sp.setTitle(title);
			}
		}
		if (!TextUtils.isEmpty(titleUrl)) {
			sp.setTitleUrl(titleUrl);  //网友点击跳转的网址
        }
        if (!TextUtils.isEmpty(text)) {
        	sp.setText(text);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
			sp.setImageUrl(imageUrl);
		}
       
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(new PlatformActionListener(){
			@Override
			public void onCancel(Platform platform, int action) {				
			}
			@Override
			public void onComplete(Platform platform, int action,
					HashMap<String, Object> res) {	
			}
			@Override
			public void onError(Platform platform, int action, Throwable throwable) {				
			}});
        qzone.share(sp);
	}
	
	public static void ShareWechat(String title,String url,String text,String image){
		Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // Title and text are not null-checked here: a null throws NullPointerException before
        // anything is shared. Titles cap at 20 characters and text at 50, so a 25-character title
        // sends its first 20.
        sp.setTitle(title.length() > 20 ? title.substring(0, 20) : title);
        sp.setText(text.length() > 50 ? text.substring(0, 50) : text);
        if (!TextUtils.isEmpty(image)) {
 			sp.setImageUrl(image);
 		}
        // The URL is set even when null or empty.
        sp.setUrl(url);
        Platform wx = ShareSDK.getPlatform(Wechat.NAME);
        // No listener is registered, so no result is reported back.
        wx.setPlatformActionListener(null);
        wx.share(sp);
	}
	
	/**
	 * Same steps as ShareWechat, but targets WeChat Moments.
	 */
	public static void ShareWechatMoments(String title,String url,String text,String image){
		Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title.length() > 20 ? title.substring(0, 20) : title);
        sp.setText(text.length() > 50 ? text.substring(0, 50) : text);
        if (!TextUtils.isEmpty(image)) {
 			sp.setImageUrl(image);
 		}
        sp.setUrl(url);
        Platform wx = ShareSDK.getPlatform(WechatMoments.NAME);
        wx.setPlatformActionListener(null);
        wx.share(sp);
	}
}
